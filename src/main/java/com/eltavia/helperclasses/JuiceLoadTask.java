/*
 * Parses a juice asset file on a background thread and hands the entries to a callback on the main
 * thread. doInBackground loads the file through a JuiceParser, and onPostExecute forwards the
 * resulting list.
 */
package com.eltavia.helperclasses;

import android.content.Context;
import android.os.AsyncTask;

import com.eltavia.kitet.JuiceEntry;

import java.io.IOException;
import java.util.ArrayList;

public final class JuiceLoadTask extends AsyncTask {
	private Context context;
	private JuiceParser parser;
	private JuiceLoadCallback callback;
	
	public JuiceLoadTask(Context context, JuiceLoadCallback callback){
		this.context = context;
		parser = new JuiceParser();
		this.callback = callback;
	}
	
	/**
	 * Only the first name is used, and it is read from the assets juice folder. An IOException or
	 * NullPointerException is printed and yields null.
	 */
	private ArrayList<JuiceEntry> loadJuice(String... fileNames){
		String juiceFile = fileNames[0];		
		try {
			return parser.parse(context.getAssets().open("juice/" + juiceFile));
		} catch (IOException ex) 
		{
			ex.printStackTrace();
		} catch (final NullPointerException nullEx){
			nullEx.printStackTrace();
		}
		return null;
		
	}
	
	@Override
	protected 
			final 
					Object doInBackground(Object[] params) {
		return loadJuice((String[])params);
	}
	
	@Override
	protected 
			final 
					void onPostExecute(Object result){
		// The callback receives null when loading failed, so it must handle that case.
		callback.onJuiceLoaded((ArrayList<JuiceEntry>)result);
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
	
	//Callback that receives the parsed entries when loading has finished
	public interface JuiceLoadCallback{
		void onJuiceLoaded(ArrayList<JuiceEntry> result);
	}
	
}
