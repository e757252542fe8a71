package pdfview.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class for file operations
 * 实用工具类
 *
 */
public class FileUtils {

	private FileUtils()
	{

	}

	/**
	 * 复制文件流到指定文件路径
	 * @param input 资源流
	 * @param outputFile 复制文件
	 * @throws java.io.IOException throws if copying fails
	 */
	public static void copy(InputStream input, File outputFile) throws IOException
	{
		// Both streams are closed here, including the caller's input stream.
		OutputStream out = null;
		try
		{
			// An existing file at this path is truncated and overwritten.
			out = new FileOutputStream(outputFile);

			byte[] buffer = new byte[1024];
			int bytes;

			while((bytes = input.read(buffer)) != -1)
				out.write(buffer, 0, bytes);
		}
		finally
		{
			try
			{
				if(input != null)
					input.close();
			}
			finally
			{
				if(out != null)
					out.close();
			}
		}
	}


	/**
	 * 通过android asset 文件系统复制asset文件到缓存目录,
	 * 目的文件名为 asset 名加上 "-pdfview.pdf" 后缀.
	 * @param context 上下文
	 * @param asset 资源
	 * @return {@link java.io.File}
	 * @throws java.io.IOException 如果有一个IO错误抛出异常
	 */
	public static File fileFromAsset(Context context, String asset) throws IOException
	{
		// Asset "doc.pdf" becomes "doc.pdf-pdfview.pdf" in the cache directory.
		File outFile = new File(context.getCacheDir(), asset + "-pdfview.pdf");
		copy(context.getAssets().open(asset), outFile);
		return outFile;
	}


}
