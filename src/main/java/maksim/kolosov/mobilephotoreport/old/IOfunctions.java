/*
 * Static helpers over java.io.File for joining paths, checking, creating, listing, renaming,
 * copying and deleting files and folders, and for line-based text reading and writing. The read
 * and write methods retry the whole operation up to 100 times on IOException, stop at the first
 * success and give up silently after the last failure, so callers never see the error. Listing
 * methods build their result arrays one element at a time through
 * MassivesFunctions.AddItemToEndOfMassiv. Delete methods return false both when nothing is at the
 * path and when the delete itself fails.
 */
package maksim.kolosov.mobilephotoreport.old;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class IOfunctions
{
	/**
	 * Reads all lines of a file, retrying up to 100 times on IOException. The file is read twice,
	 * once to count lines and once to fill the array, so a file that changes between the two
	 * passes can give null entries or dropped lines. Returns an empty array for an empty file or
	 * when all attempts fail. Each attempt closes its readers, also when it fails.
	 */
	public static String[] TryReadMassivFromFileHundredTimesStringM(String FilePath)
	{
		String[] ResultStringMassiv=new String[0];

		for(int i=0;i<100;i++)
		{
			try
			{
				// Counting first lets the second pass fill an array of exact size; an empty file
				// leaves the result at length zero and still counts as success.
				int NumberOfLines=0;
				try(BufferedReader CounterBufferedReader=new BufferedReader(new FileReader(FilePath)))
				{
					while (CounterBufferedReader.readLine()!=null)
					{
						NumberOfLines++;
					}
				}

				if(NumberOfLines>0)
				{
					ResultStringMassiv=new String[NumberOfLines];
					try(BufferedReader MassivBufferedReader=new BufferedReader(new FileReader(FilePath)))
					{
						int indexRSM=0;

						for(int ii=0;ii<NumberOfLines;ii++)
						{
							String NewString=MassivBufferedReader.readLine();
							ResultStringMassiv[indexRSM]=NewString;
							indexRSM++;
						}
					}
				}
				// Reached only when both passes finished, so a success ends the retry loop.
				break;
			}
			catch(IOException e)
			{
				continue;
			}
		}

		return ResultStringMassiv;
	}



	/**
	 * Returns only the first line, without its line break; an empty file gives null from readLine,
	 * while 100 failed attempts leave the empty string.
	 */
	public static String TryReadStringFromFileHundredTimesString(String FilePath)
	{
		String Result="";

		for(int i=0;i<100;i++)
		{
			try
			{
				try(BufferedReader br=new BufferedReader(new FileReader(FilePath)))
				{
					Result=br.readLine();
				}
				break;
			}
			catch(IOException e)
			{
				continue;
			}
		}

		return Result;
	}



	public static void TryWriteMassivToFileHundredTimes(String[] StringMassiv, String FilePath)
	{
		int BiggestStringIndex=StringMassiv.length;
		// An empty array returns before opening the file, so an existing file is left as it was
		// rather than truncated.
		if(BiggestStringIndex<=0) return;

		for(int i=0;i<100;i++)
		{
			try
			{
				// Opening with append false truncates, so each attempt rewrites the file from the
				// start; every element, the last included, is followed by \n.
				try(FileWriter TextFile=new FileWriter(FilePath, false))
				{
					for(int iString=0;iString<BiggestStringIndex;iString++)
					{
						TextFile.write(StringMassiv[iString]+"\n");
					}
				}
				break;
			}
			catch(IOException e)
			{
				continue;
			}
		}
	}



	public static void TryWriteMassivToFileHundredTimes(String[] StringMassiv, String FilePath, Boolean Append)
	{
		int BiggestStringIndex=StringMassiv.length;
		if(BiggestStringIndex<=0) return;

		for(int i=0;i<100;i++)
		{
			try
			{
				// With Append true each attempt adds the lines after the current end of the file;
				// with false it overwrites as in the overload above.
				try(FileWriter TextFile=new FileWriter(FilePath, Append))
				{
					for(int iString=0;iString<BiggestStringIndex;iString++)
					{
						TextFile.write(StringMassiv[iString]+"\n");
					}
				}
				break;
			}
			catch(IOException e)
			{
				continue;
			}
		}
	}



	public static void TryWriteStringToFileHundredTimes(String ResultString, String FilePath)
	{
		for(int i=0;i<100;i++)
		{
			try
			{
				try(FileWriter FileForAppend=new FileWriter(FilePath, false))
				{
					// A null string is written as the text null followed by the line break, by
					// Java string concatenation.
					FileForAppend.write(ResultString+"\n");
				}
				break;
			}
			catch(IOException e)
			{
				continue;
			}
		}
	}



	public static void TryWriteStringToFileHundredTimes(String ResultString, String FilePath, Boolean Append)
	{
		for(int i=0;i<100;i++)
		{
			try
			{
				try(FileWriter FileForAppend=new FileWriter(FilePath, Append))
				{
					FileForAppend.write(ResultString+"\n");
				}
				break;
			}
			catch(IOException e)
			{
				continue;
			}
		}
	}



	/**
	 * File(parent, child).getPath() puts one separator between the parts, e.g. /data/Reports and
	 * Photo.txt give /data/Reports/Photo.txt.
	 */
	public static String PathCombine(String PathString, String Name)
	{
		File PathAndFile=new File(PathString, Name);
		return PathAndFile.getPath();
	}



	public static Boolean FolderExists(String ParentDirectoryPathString, String FolderName)
	{
		File FolderPath=new File(ParentDirectoryPathString, FolderName);
		// A regular file at that path gives false, since it must also be a directory.
		if(FolderPath.exists()&&FolderPath.isDirectory())
		{
			return true;
		}
		else
		{
			return false;
		}
	}



	public static Boolean FolderExists(String FolderPathString)
	{
		File FolderPath=new File(FolderPathString);
		if(FolderPath.exists()&&FolderPath.isDirectory())
		{
			return true;
		}
		else
		{
			return false;
		}
	}



	public static Boolean FileExists(String ParentDirectoryPathString, String FileName)
	{
		File FilePath=new File(ParentDirectoryPathString, FileName);
		// Needs a regular file; a folder of that name gives false.
		if(FilePath.exists()&&FilePath.isFile())
		{
			return true;
		}
		else
		{
			return false;
		}
	}



	public static Boolean FileExists(String FilePathString)
	{
		File FilePath=new File(FilePathString);
		if(FilePath.exists()&&FilePath.isFile())
		{
			return true;
		}
		else
		{
			return false;
		}
	}



	public static String CreateFolderIfNotExistsString(String ParentDirectoryPathString, String FolderName)
	{
		File FolderPath=new File(ParentDirectoryPathString, FolderName);
		// mkdir creates only the last level, so a missing parent leaves the folder uncreated; the
		// path is returned either way, and an existing file of that name is also left in place.
		if(!FolderPath.exists())	FolderPath.mkdir();

		return FolderPath.getPath();
	}



	public static String CreateFolderIfNotExistsString(String FolderPathString)
	{
		File FolderPath=new File(FolderPathString);
		if(!FolderPath.exists())	FolderPath.mkdir();

		return FolderPath.getPath();
	}



	/**
	 * Tests a name by really creating the folder and deleting it again; an existing folder of that
	 * name makes mkdir fail, so the name counts as not accepted.
	 */
	public static Boolean FolderNameIsAccepted(String FolderNameQuery, String ParentFolderPathString)
	{
		Boolean Result=false;
		File TestFolderPath=new File(ParentFolderPathString, FolderNameQuery);
		Result=TestFolderPath.mkdir();
		if(Result) TestFolderPath.delete();

		return Result;
	}



	public static Boolean DeleteEmptyFolderIfExists(String ParentDirectoryPathString, String FolderName)
	{
		Boolean Result=false;
		File FolderPath=new File(ParentDirectoryPathString, FolderName);
		// File.delete removes only a file or an empty folder, so a folder with contents stays and
		// gives false.
		if(FolderPath.exists()) Result=FolderPath.delete();

		return Result;
	}



	public static Boolean DeleteEmptyFolderIfExists(String FolderPathString)
	{
		Boolean Result=false;
		File FolderPath=new File(FolderPathString);
		if(FolderPath.exists()) Result=FolderPath.delete();

		return Result;
	}



	/**
	 * Deletes depth-first: files are removed and subfolders emptied by recursion before the folder
	 * itself is deleted, since File.delete fails on a non-empty folder. Results of each delete are
	 * not reported.
	 */
	public static void DeleteFolderIfExists(String FolderPathString)
	{
		File FolderPath=new File(FolderPathString);
		if(FolderPath.exists())
		{
			File[] FolderContents=FolderPath.listFiles();
			int FolderContentsLength=FolderContents.length;

			if(FolderContentsLength>0)
			{
				for(File строка_FolderContents : FolderContents)
				{
					if(строка_FolderContents.isDirectory())
					{
						DeleteFolderIfExists(строка_FolderContents.getPath());
					}
					else
					{
						строка_FolderContents.delete();
					}
				}
			}

			FolderPath.delete();
		}
	}



	public static void RenameFolder(String OldFolderPath, String NewFolderPath)
	{
		File OldFolderFile=new File(OldFolderPath);
		File NewFolderFile=new File(NewFolderPath);

		// renameTo reports success only through its return value, which this method does not pass
		// on.
		OldFolderFile.renameTo(NewFolderFile);
	}



	public static Boolean DeleteFileIfExists(String ParentDirectoryPathString, String FileName)
	{
		Boolean Result=false;
		File FilePath=new File(ParentDirectoryPathString, FileName);
		// Directories are never deleted here, only regular files.
		if(FilePath.exists()&&FilePath.isFile()) Result=FilePath.delete();

		return Result;
	}



	public static Boolean DeleteFileIfExists(String FilePathString)
	{
		Boolean Result=false;
		File FilePath=new File(FilePathString);
		if(FilePath.exists()&&FilePath.isFile())Result=FilePath.delete();

		return Result;
	}



	/**
	 * listFiles returns null when the path is not a readable directory, which counts as an empty
	 * folder here and in the other listing methods.
	 */
	public static int NumberOfFoldersInFolder(String PathOfFolderString)
	{
		int NumberOfFolders=0;

		File FolderPath=new File(PathOfFolderString);
		File[] FilesInFolder=FolderPath.listFiles();
		int iFilesInFolderLength=FilesInFolder==null?0:FilesInFolder.length;

		if(iFilesInFolderLength>0)
		{
			for(File строка_FilesInFolder : FilesInFolder)
			{
				if(строка_FilesInFolder.isDirectory()) NumberOfFolders++;
			}
		}

		return NumberOfFolders;
	}



	/**
	 * Returns bare names, not paths, in the order listFiles gives, which the platform does not
	 * define.
	 */
	public static String[] ListOfFoldersInFolder(String PathOfFolderString)
	{
		String[] FoldersList=new String[0];

		File FolderPath=new File(PathOfFolderString);
		File[] FilesInFolder=FolderPath.listFiles();
		int iFilesInFolderLength=FilesInFolder==null?0:FilesInFolder.length;

		if(iFilesInFolderLength>0)
		{
			for(File строка_FilesInFolder : FilesInFolder)
			{
				if(строка_FilesInFolder.isDirectory())
				{
					FoldersList=MassivesFunctions.AddItemToEndOfMassiv(FoldersList, строка_FilesInFolder.getName());
				}
			}
		}

		return FoldersList;
	}



	public static int NumberOfFilesInFolder(String PathOfFolderString)
	{
		int NumberOfFiles=0;

		File FolderPath=new File(PathOfFolderString);
		File[] FilesInFolder=FolderPath.listFiles();
		int iFilesInFolderLength=FilesInFolder==null?0:FilesInFolder.length;

		if(iFilesInFolderLength>0)
		{
			for(File строка_FilesInFolder : FilesInFolder)
			{
				if(строка_FilesInFolder.isFile()) NumberOfFiles++;
			}
		}

		return NumberOfFiles;
	}



	public static String[] ListOfFilesInFolder(String PathOfFolderString)
	{
		String[] FilesList=new String[0];

		File FolderPath=new File(PathOfFolderString);
		File[] FilesInFolder=FolderPath.listFiles();
		int iFilesInFolderLength=FilesInFolder==null?0:FilesInFolder.length;

		if(iFilesInFolderLength>0)
		{
			for(File строка_FilesInFolder : FilesInFolder)
			{
				if(строка_FilesInFolder.isFile())
				{
					FilesList=MassivesFunctions.AddItemToEndOfMassiv(FilesList, строка_FilesInFolder.getName());
				}
			}
		}

		return FilesList;
	}



	/**
	 * Same filter as ListOfFilesInFolder, but each entry is the full path from getPath().
	 */
	public static String[] ListOfFilesPathsInFolder(String PathOfFolderString)
	{
		String[] FilesPathsList=new String[0];

		File FolderPath=new File(PathOfFolderString);
		File[] FilesInFolder=FolderPath.listFiles();
		int iFilesInFolderLength=FilesInFolder==null?0:FilesInFolder.length;

		if(iFilesInFolderLength>0)
		{
			for(File строка_FilesInFolder : FilesInFolder)
			{
				if(строка_FilesInFolder.isFile())
				{
					FilesPathsList=MassivesFunctions.AddItemToEndOfMassiv(FilesPathsList, строка_FilesInFolder.getPath());
				}
			}
		}

		return FilesPathsList;
	}



	public static long FileSize(String FilePathString)
	{
		long Result=0;
		File FilePath=new File(FilePathString);
		// A missing path or a folder gives 0, the same as an empty file.
		if(FileExists(FilePathString)&&FilePath.isFile())Result=FilePath.length();

		return Result;
	}



	public static String GetParentDirectoryPath(String FileOrFolderPath)
	{
		File FileOrFolderFile=new File(FileOrFolderPath);
		File ParentDirectoryFile=FileOrFolderFile.getParentFile();

		return ParentDirectoryFile.getPath();
	}



	/**
	 * Copies bytes unchanged in 1024-byte chunks, creating or overwriting the destination; read
	 * returns -1 at end of input, which ends the loop. Errors are thrown to the caller after the
	 * streams are closed in finally.
	 */
	public static void CopyFileUsingStream(String SourcePath, String DestPath) throws IOException
	{
		InputStream in=null;
		OutputStream out=null;

		try
		{
			File SourceFile=new File(SourcePath);
			File DestFile=new File(DestPath);

			in=new FileInputStream(SourceFile);
			out=new FileOutputStream(DestFile);

			int MaxIntSize=1024;
			byte[] buffer=new byte[MaxIntSize];
			int length;

			while((length=in.read(buffer))>0)
			{
				out.write(buffer, 0, length);
			}
		}
		finally
		{
			if(in!=null) in.close();
			if(out!=null) out.close();
		}
	}



	public static void CopyFileUsingChannel(String SourcePath, String DestPath) throws IOException
	{
		File SourceFile=new File(SourcePath);
		File DestFile=new File(DestPath);

		// A missing source returns without creating the destination; other errors are thrown.
		if(!SourceFile.exists()) return;

		try(FileChannel sourceChannel=new FileInputStream(SourceFile).getChannel();
			FileChannel destinationChannel=new FileOutputStream(DestFile).getChannel())
		{
			if(destinationChannel!=null&&sourceChannel!=null)
			{
				// Copies from position 0 for the source's full size as read before the transfer.
				destinationChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
			}
		}
	}



	/**
	 * Decodes the image and re-encodes it as JPEG at quality 100, so the output is JPEG whatever
	 * the source format was, and metadata is not carried over. Write errors are swallowed, and a
	 * source that is missing or not an image writes nothing.
	 */
	public static void CopyPicture(String SourcePath, String DestPath)
	{
		File SourceFile=new File(SourcePath);
		Bitmap bitmap=BitmapFactory.decodeFile(SourcePath);
		if(bitmap==null) return;
		// Width and height are the bitmap's own, so the size does not change.
		Bitmap newbitmap=Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
		File DestFile=new File(DestPath);
		FileOutputStream fos=null;
		try
		{			
			fos=new FileOutputStream(DestFile);
			newbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		}
		catch(Exception e)
		{
		}
		finally
		{
			try
			{
				if(fos!=null)
				fos.close();
			}
			catch(Exception ex)
			{
			}
		}
	}



	/**
	 * Copies raw bytes without decoding, unlike the path overload, and closes the caller's stream
	 * in finally, so the stream cannot be reused after the call.
	 */
	public static void CopyPicture(InputStream MediaFileInputStream, String DestPath) throws IOException
	{
		File DestFile=new File(DestPath);

		OutputStream out=null;
		
		try
		{
			out=new FileOutputStream(DestFile);
			byte[] buffer=new byte[1024];
			int length;
			//копируем байты из одного файла в другой
			while ((length=MediaFileInputStream.read(buffer))>0)
			{
				out.write(buffer, 0, length);
			}
		}
		finally
		{
			MediaFileInputStream.close();
			if(out!=null) out.close();
		}
	}



	public static void CopyFolder(String SourcePath, String DestPath)
	{
		// Only the last level of DestPath is created, as in CreateFolderIfNotExistsString.
		CreateFolderIfNotExistsString(DestPath);
		File SourceFodler=new File(SourcePath);
		File[] FolderContents=SourceFodler.listFiles();
		if(FolderContents!=null&&FolderContents.length>0)
		{
			for(int i=0;i<FolderContents.length;i++)
			{
				File iFile=FolderContents[i];

				if(iFile.isFile())
				{
					String iFileSourcePath=iFile.getPath();
					String iFileDestPath=PathCombine(DestPath, iFile.getName());
					try
					{
						// A failed file copy is skipped and the loop goes on with the next entry,
						// so a partial copy is possible without any sign to the caller.
						CopyFileUsingStream(iFileSourcePath, iFileDestPath);
					}
					catch(IOException e)
					{
					}
				}
				else if(iFile.isDirectory())
				{
					String iFileSourcePath=iFile.getPath();
					String iFileDestPath=PathCombine(DestPath, iFile.getName());
					// Subfolders are copied by recursion into a folder of the same name under
					// DestPath.
					CopyFolder(iFileSourcePath, iFileDestPath);
				}
			}
		}
	}
}
