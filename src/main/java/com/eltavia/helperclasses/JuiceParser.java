/*
 * Reads the whole stream into memory, closes it, then maps each element of the JSON array to a
 * JuiceEntry in array order, so an empty array gives an empty list.
 */
package com.eltavia.helperclasses;

import com.eltavia.kitet.JuiceEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads one assets/juice file: a JSON array of {"text", "author"} objects. A file that is not such
 * an array ends in IOException.
 */
public final class JuiceParser {

	public ArrayList<JuiceEntry> parse(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			for (int n; (n = in.read(buffer)) != -1; )
				bytes.write(buffer, 0, n);
		} finally {
			// Runs even when read throws, so the stream is always closed here and the caller never
			// closes it.
			in.close();
		}
		ArrayList<JuiceEntry> entries = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(bytes.toString("UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				JuiceEntry entry = new JuiceEntry();
				// A missing text, or an array element that is not an object, throws JSONException,
				// which the catch turns into IOException; a missing author becomes an empty
				// string.
				entry.text = item.getString("text");
				entry.author = item.optString("author", "");
				entries.add(entry);
			}
		} catch (JSONException e) {
			throw new IOException("Not a juice file", e);
		}
		return entries;
	}
}
