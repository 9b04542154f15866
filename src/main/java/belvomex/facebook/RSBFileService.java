package belvomex.facebook;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface RSBFileService {

	InputStream open(String fileName,String encoding,boolean checkPermission) throws IOException, RSBException;
	OutputStream openWrite(String fileName,String encoding,boolean checkPermission) throws IOException, RSBException;

	void move(String fileName,String newFileName) throws IOException, RSBException;

	void delete(String fileName) throws IOException, RSBException;

	void createDir(String dirName) throws IOException, RSBException;

	/**
	 * Returns the file name with path based on the specified parameter
	 */	
	String getFileName(String pathSpec) throws IOException, RSBException;

	/**
	 * Returns the last modified time of the specified file.
	 */	
	long getLastModified(String pathSpec) throws IOException, RSBException;

}
