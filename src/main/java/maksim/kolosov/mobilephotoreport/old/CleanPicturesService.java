/*
 * On start, finds the app's external files and pictures folders, makes sure the Reports and
 * Settings folders exist, and runs a one-time cleanup of the pictures folder guarded by the marker
 * file Settings/CleanPictures.txt. The cleanup first gathers every line of each report folder's
 * Photo.txt into one array. It then deletes each picture file whose name starts with R350 or R150
 * or matches none of those lines. The marker is written afterwards, so later starts skip the
 * cleanup.
 */
package maksim.kolosov.mobilephotoreport.old;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

public class CleanPicturesService extends Service
{
	String ProgramDataDirectory;
	String SettingsDirectory;
	String PhotoReportsDirectory;
	String PicturesDirectory;
	
	public int onStartCommand(Intent intent, int flags, int startId)
	{		
		ProgramDataDirectory=getExternalFilesDir(null).getPath();
		PicturesDirectory=getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
		
		PhotoReportsDirectory=IOfunctions.CreateFolderIfNotExistsString(ProgramDataDirectory, "Reports");
		SettingsDirectory=IOfunctions.CreateFolderIfNotExistsString(ProgramDataDirectory, "Settings");

		Boolean делатьПриходится=false;
				
		String CleanPicturesFilePath=IOfunctions.PathCombine(SettingsDirectory, "CleanPictures.txt");
		
		if(!IOfunctions.FileExists(CleanPicturesFilePath))
		{
			делатьПриходится=true;
		}

		// An empty pictures folder cancels the pass, but the marker below is still written, so the
		// cleanup will not run on a later start either.
		if(делатьПриходится&&IOfunctions.NumberOfFilesInFolder(PicturesDirectory)<=0) делатьПриходится=false;

		if(делатьПриходится)
		{
			String[] AllPhotosArray=new String[0];
			
			String[] AllFoldersInDirectory=IOfunctions.ListOfFoldersInFolder(PhotoReportsDirectory);
			if(AllFoldersInDirectory.length>0)
			{
				for(String строка_AllFoldersInDirectory : AllFoldersInDirectory)
				{
					String PhotoFilePath=IOfunctions.PathCombine(IOfunctions.PathCombine(PhotoReportsDirectory, строка_AllFoldersInDirectory),"Photo.txt");
					if(IOfunctions.FileExists(PhotoFilePath))
					{
						String[] PhotoArray=IOfunctions.TryReadMassivFromFileHundredTimesStringM(PhotoFilePath);
						
						for(String строка_PhotoArray : PhotoArray)
						{
							AllPhotosArray=MassivesFunctions.AddItemToEndOfMassiv(AllPhotosArray, строка_PhotoArray);
						}
					}
				}
			}
			
			String[] AllFilesInDirectory=IOfunctions.ListOfFilesInFolder(PicturesDirectory);
			
			for(String строка_AllFilesInDirectory : AllFilesInDirectory)
			{
				// Names of four characters or fewer are never deleted, and substring(0, 4) needs
				// at least four characters.
				if(строка_AllFilesInDirectory.length()>4)
				{
					if(строка_AllFilesInDirectory.substring(0, 4).equals("R350")||строка_AllFilesInDirectory.substring(0, 4).equals("R150"))
					{
						String PictureFilePath=IOfunctions.PathCombine(PicturesDirectory, строка_AllFilesInDirectory);
						IOfunctions.DeleteFileIfExists(PictureFilePath);
					}
					else
					{
						// A file is kept only on an exact, case-sensitive match with a Photo.txt
						// line; e.g. a line holding a full path would not match the bare file
						// name.
						if(!MassivesFunctions.ItemExistsInMassiv(строка_AllFilesInDirectory, AllPhotosArray))
						{
							String PictureFilePath=IOfunctions.PathCombine(PicturesDirectory, строка_AllFilesInDirectory);
							IOfunctions.DeleteFileIfExists(PictureFilePath);
						}
					}
				}
			}
		}
		
		IOfunctions.TryWriteStringToFileHundredTimes("1", CleanPicturesFilePath);

		// The pass is done once per start, so the service stops itself.
		stopSelf(startId);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent)
	{		
		return null;
	}
}
