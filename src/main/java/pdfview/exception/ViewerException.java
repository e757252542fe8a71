/*
 * Unchecked exception for viewer errors, carrying a message and, optionally, its underlying cause.
 */
package pdfview.exception;

public class ViewerException extends RuntimeException{

	public ViewerException(String s)
	{
		super(s);
	}

	public ViewerException(String s, Throwable e)
	{
		super(s, e);
	}
}
