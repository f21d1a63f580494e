/*
 * Saves and loads one Java-serialised object per file in the app's private files directory, keyed
 * by file name. saveObject writes, flushes and syncs to disk before closing. loadObject reads the
 * object back and returns null if the file is missing or unreadable, or if it holds a class that
 * cannot be found. Errors are printed, never thrown, so callers see only a null result or an
 * object that was not saved. The object must be Serializable for writeObject to succeed.
 */
package com.melteren.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectFileStore implements Serializable {
	private ObjectOutputStream objectOutput;
	private FileOutputStream outputStream;
	private FileInputStream inputStream;
	private ObjectInputStream objectInput;
	private String filePath;
	private Object loadedObject;
	private Context context;

	public ObjectFileStore(Context cxt) {
		this.context = cxt;
	}

	/**
	 * A null result means nothing was loaded; callers cannot tell a missing file from a failed
	 * read.
	 */
	public Object loadObject(String fileName) {
		loadedObject = null;
		try {
			filePath = context.getApplicationContext().getFilesDir()
					.getAbsolutePath()
					+ "/" + fileName;
			inputStream = new FileInputStream(filePath);
			objectInput = new ObjectInputStream(inputStream);

			loadedObject = objectInput.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (objectInput != null) {
				try {
					objectInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return loadedObject;
	}

	public void saveObject(Object object, String fileName) {
		try {
			// Uses the same path scheme as loadObject, so a save and a load with the same name
			// refer to one file; an existing file is overwritten.
			filePath = context.getApplicationContext().getFilesDir()
					.getAbsolutePath()
					+ "/" + fileName;
			outputStream = new FileOutputStream(filePath);
			objectOutput = new ObjectOutputStream(outputStream);

			objectOutput.writeObject(object);
			objectOutput.flush();
			// sync forces the written bytes to storage, so the object survives a crash right after
			// saving instead of sitting in OS buffers.
			outputStream.getFD().sync();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (objectOutput != null) {
				try {
					objectOutput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
