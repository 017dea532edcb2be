package maksim.kolosov.mobilephotoreport.old;

/**
 * Holds one report's state as public fields. The folder name is dateTimeStamp under
 * parentDirectory, and photos live in a separate picturesDirectory that several reports may share.
 */
public class PhotoReport {

    // ** public переменные и их значения, получаемые при использовании PhotoReport объекта **

    // основная директория фотоотчётов
	public String parentDirectory;
	// дата-время служит именем папки с фотоотчётом
    public String dateTimeStamp;
    // отдельная директория для фоток, на них может ссылаться несколько фотоотчётов
	public String picturesDirectory;
    // полный путь папки фотоотчёта
	public String reportDirectory;
    // заголовок фотоотчёта
	public String title;
    // массив имён файлов фоток
	public String[] photoFilesNames;
    // массив комментариев к фоткам
    public String[] photoComments;
    // массив поворотов фоток
    public String[] photoTurns;
    // индекс выделенной фотки
    public int indexOfSelectedPhoto;

    // конструктор, всё IO-зависимое происходит в нём
    public PhotoReport(String parentDirectory, String dateTimeStamp, String picturesDirectory) {
        // The three path fields must be set before getPhotoReportDirectory and getSavedData run,
        // because both read them.
        this.parentDirectory = parentDirectory;
        this.dateTimeStamp = dateTimeStamp;
        this.picturesDirectory = picturesDirectory;
                // определяем полный путь папки фотоотчёта
        this.reportDirectory = getPhotoReportDirectory();
                // заполняем набор данных
        getSavedData();
    }

    // определение полного пути папки фотоотчёта
    public String getPhotoReportDirectory() {
        // The report folder is parentDirectory joined with dateTimeStamp. It is computed once in
        // the constructor, so later changes to either field do not move reportDirectory.
        return IOfunctions.PathCombine(parentDirectory, dateTimeStamp);
    }

    // определение, сохранён ли фотоотчёт
    public boolean isReportSaved() {
        // The report counts as saved only when its folder exists. Individual files inside may
        // still be absent, and getSavedData then keeps their defaults.
        return IOfunctions.FolderExists(reportDirectory);
    }

    // получение заголовка, массива имён фоток, массива комментариев к фоткам, индекса выделенной фотки из файлов фотоотчёта, если папка и его файлы существуют
    public void getSavedData() {
        // заголовок фотоотчёта пока будет данное значение
        title = dateTimeStamp;
        // пока данные будут заданы как пустые массивы данных
        photoFilesNames = new String[0];
        // Empty arrays rather than null let Save and the length checks below work on a report that
        // has no files yet.
        photoComments = new String[0];
        // photoTurns stays empty when there are no photos, because the block that fills it runs
        // only for a non-empty photo list.
        photoTurns = new String[0];
        // пока задаём, что не указан индекс выделенной фотки
        indexOfSelectedPhoto = -1;
        // если папка фотоотчёта существует
        if (isReportSaved()) {
            // полный путь файла заголовка фотоотчёта
            String titleFilePath = IOfunctions.PathCombine(reportDirectory, "Title.txt");
            // если файл заголовка фотоотчёта существует
            if (IOfunctions.FileExists(titleFilePath))
                // то получаем содержимое заголовка фотоотчёта
                title = IOfunctions.TryReadStringFromFileHundredTimesString(titleFilePath);
            // полный путь файла списка имён файлов фоток данного фотоотчёта
            String photosFilePath = IOfunctions.PathCombine(reportDirectory, "Photo.txt");
            // если файл списка имён файлов фоток данного фотоотчёта существует
            if (IOfunctions.FileExists(photosFilePath))
                // то получаем из файла список имён файлов фоток
                photoFilesNames = IOfunctions.TryReadMassivFromFileHundredTimesStringM(photosFilePath);
            // полный путь файла списка комментариев к фоткам данного фотоотчёта
            String commentsFilePath = IOfunctions.PathCombine(reportDirectory, "PhotoComments.txt");
            // если файл списка комментариев к фоткам данного фотоотчёта существует
            if (IOfunctions.FileExists(commentsFilePath))
                // то получаем из файла список комментариев к фоткам
                photoComments = IOfunctions.TryReadMassivFromFileHundredTimesStringM(commentsFilePath);
            // если в папке фотоотчёта есть фотки,
            // то создаём список направлений поворотов для всех фоток
            int photoFilesCount = photoFilesNames.length;
            // A turns file is read or created only when photos exist. With zero photos no
            // PhotoTurns.txt is written here.
            if (photoFilesCount > 0) {
                // полный путь файла списка поворотов для фоток данного фотоотчёта
                String turnsFilePath = IOfunctions.PathCombine(reportDirectory, "PhotoTurns.txt");
                // если файл списка поворотов для фоток данного фотоотчёта существует
                if (IOfunctions.FileExists(turnsFilePath))
                    // то получаем из файла файл списка поворотов для фоток данного фотоотчёта
                    photoTurns = IOfunctions.TryReadMassivFromFileHundredTimesStringM(turnsFilePath);
                else {
                    // в противном случае формируем его, причём пока все фотки стоят в обычном положении
                    photoTurns = new String[photoFilesCount];
                    // Every photo starts with turn "0". For 3 photos the written file holds "0",
                    // "0", "0". This default is saved to disk immediately, even though
                    // getSavedData is otherwise read-only.
                    int counter = 0;
                    while (counter < photoFilesCount) {
                        photoTurns[counter] = "0";
                        counter++;
                    }
                    // сохраняем такой набор файла поворотов фоток
                    IOfunctions.TryWriteMassivToFileHundredTimes(photoTurns, turnsFilePath);
                }
            }
            // полный путь файла, хранящего индекс выделенной фотки
            String indexFilePath = IOfunctions.PathCombine(reportDirectory, "IndexOfSelectedPhoto.txt");
            // если файл файла, хранящего индекс выделенной фотки, существует
            if (IOfunctions.FileExists(indexFilePath))
                // то получаем индекс выделенной фотки из данного файла
                indexOfSelectedPhoto = Integer.valueOf(IOfunctions.TryReadStringFromFileHundredTimesString(indexFilePath));
        }
    }

    // сохранение заголовка, списка имён файлов фоток, списка комментариев к фоткам данного фотоотчёта, если в нём содержаться данные
    public void Save() {
        // создаём папку фотоотчёта в папке фотоотчётов, если её там нет
        IOfunctions.CreateFolderIfNotExistsString(parentDirectory, dateTimeStamp);
        // полный путь файла заголовка фотоотчёта
        String titleFilePath = IOfunctions.PathCombine(reportDirectory, "Title.txt");
        // если имеется заголовок фотоотчёта,
        // то сохраняем его в файл заголовка фотоотчёта,
        // в противном случае удаляем файл заголовка фотоотчёта,
        if (!title.equals(""))
            IOfunctions.TryWriteStringToFileHundredTimes(title, titleFilePath);
        else
            IOfunctions.DeleteFileIfExists(titleFilePath);
        // полный путь файла списка имён файлов фоток данного фотоотчёта
        String photosFilePath = IOfunctions.PathCombine(reportDirectory, "Photo.txt");
        // если массив имён файлов фоток данного фотоотчёта содержит данные,
        // то сохранц им в файл данного фотоотчёта,
        // в противном случае удаляем файл списка имён файлов фоток данного фотоотчёта,
        if (photoFilesNames.length > 0)
            IOfunctions.TryWriteMassivToFileHundredTimes(photoFilesNames, photosFilePath);
        else
            IOfunctions.DeleteFileIfExists(photosFilePath);
        // полный путь файла списка комментариев к фоткам данного фотоотчёта
        String commentsFilePath = IOfunctions.PathCombine(reportDirectory, "PhotoComments.txt");
        // если массив комментариев файлов фоток данного фотоотчёта содержит данные,
        // то сохранц им в файл данного фотоотчёта,
        // в противном случае удаляем файл списка комментариев файлов фоток данного фотоотчёта,
        if (photoComments.length > 0)
            IOfunctions.TryWriteMassivToFileHundredTimes(photoComments, commentsFilePath);
        else
            IOfunctions.DeleteFileIfExists(commentsFilePath);
        // полный путь файла списка поворотов файлов фоток данного фотоотчёта
        String turnsFilePath = IOfunctions.PathCombine(reportDirectory, "PhotoTurns.txt");
        // если массив поворотов файлов фоток данного фотоотчёта содержит данные,
        // то сохранц им в файл данного фотоотчёта,
        // в противном случае удаляем файл списка поворотов файлов фоток данного фотоотчёта,
        if (photoTurns.length > 0)
            IOfunctions.TryWriteMassivToFileHundredTimes(photoTurns, turnsFilePath);
        else
            IOfunctions.DeleteFileIfExists(turnsFilePath);
        // полный путь файла, содержащий индекс выделенной фотки в папке фоток данного фотоотчёта
        String indexFilePath = IOfunctions.PathCombine(reportDirectory, "IndexOfSelectedPhoto.txt");
        // если имеются имена фоток,
        // то обновляем файл индекса выделенной фотки,
        // в противном случае удаляем его
        if (photoFilesNames.length > 0) {
            // корректируем значение индекса выделенной фотки
            if (indexOfSelectedPhoto < 0)
                indexOfSelectedPhoto = 0;
            // The index is clamped into 0..length-1 before writing. For example, with 4 photos a
            // stored 7 becomes 3 and -1 becomes 0. This clamp changes the in-memory field as well.
            if (indexOfSelectedPhoto > photoFilesNames.length - 1)
                indexOfSelectedPhoto = photoFilesNames.length - 1;
            // сохраняем индекс выделенной фотки
            IOfunctions.TryWriteStringToFileHundredTimes(String.valueOf(indexOfSelectedPhoto), indexFilePath);
        } else
            IOfunctions.DeleteFileIfExists(indexFilePath);
    }

    // удаление фотоотчёта, со всеми его фотками из папки собственных фоток
    public void Delete() {
        // сохраняем информацию о фоточках данного фотоотчёта
        String[] photoFilesNames = this.photoFilesNames;
        // удаляем папку данного фотоотчёта из папки фотоотчётов, если таковая существует
        IOfunctions.DeleteFolderIfExists(reportDirectory);
        // если имеются файлы фоток, то удаляем их все из папки фоток,
        // в противном случае ничего не делаем - нет фоток фотоотчёта
        if (photoFilesNames != null) {
            // A local copy of the array reference is taken before the folder is removed, so the
            // photo names are still available after the folder is gone. Photo files are then
            // deleted from picturesDirectory, which other reports may reference.
            int FilesCount = photoFilesNames.length;
            if (FilesCount > 0) {
                for (int i = 0; i < FilesCount; i++)
                    IOfunctions.DeleteFileIfExists(IOfunctions.PathCombine(picturesDirectory, photoFilesNames[i]));
            }
        }
    }
}
