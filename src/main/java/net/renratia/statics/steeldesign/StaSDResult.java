/*
 * Holds the outcome of a steel check: a verified flag, a ratio shown as a percentage, and the
 * report as a list of HTML lines. The lines can be joined into one document, stripped of style and
 * table markup for e-mail, or written to a cache file. A new result starts verified, with an empty
 * line list.
 */
package net.renratia.statics.steeldesign;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import net.renratia.statics.R;

public class StaSDResult implements Serializable {
	private static final long serialVersionUID = -2380619576535182241L;
	
	private boolean isVerified;
	private float percSecurity;
	private ArrayList<String> webResult;
	
	public StaSDResult() {
		this.isVerified = true;
	    this.webResult = new ArrayList<String>();
	}
	
	public boolean isVerified() {
		return isVerified;
	}
	public void setVerified(boolean isVerified) {
		this.isVerified = isVerified;
	}
	public float getPercSecurity() {
		return percSecurity;
	}
	public void setPercSecurity(float percSecurity) {
		this.percSecurity = percSecurity;
	}
	public ArrayList<String> getWebResult() {
		return webResult;
	}
	public void setWebResult(ArrayList<String> webResult) {
		this.webResult = webResult;
	}
	
	public String getShortResult(Context cont) {
		String verifiedString = cont.getResources().getString(R.string.stdVerified);
		if (!this.isVerified()) {
			verifiedString = cont.getResources().getString(R.string.stdNotVerified);
		}
		// percSecurity is a fraction, and %% prints a literal percent sign: 0.873f gives the
		// verified text followed by "(87.3 %)" where the decimal separator is a point.
		return String.format("%s (%.1f %%)", verifiedString, this.getPercSecurity() * 100);
	}
	
	public String getHtmlResult() {
		String res = "";
		for (String str : this.getWebResult()) {
			// Every line is followed by \n\r, the last one included. An empty list gives an empty
			// string.
			res += str + "\n\r";
		}
		return res;
	}
	
	public String cleanHtmlForMail() {
		String res = "";
		for (String str : this.getWebResult()) {
			String append = str;
			// A line containing @media is replaced whole by the opening html, head and body tags.
			if (str.contains("@media")) {
				append = "<html><head></head><body>";
			}
			
			// Lines with any of these table tags are dropped but still add a \n\r. This check runs
			// after the @media one, so it wins when a line matches both.
			if (str.contains("<table>") || str.contains("<td>") || str.contains("<tr>") || str.contains("<th>")) {
				append = "";
			}
			
			res += append + "\n\r";
		}
		return res;
	}
	
	/**
	 * Each call writes a new, uniquely named RESULTS*.html file in the cache directory and returns
	 * its absolute path, or null when the file cannot be written.
	 */
	public String writeHtmlFile(Context context) {
		File outputDir = context.getCacheDir();
		File outputFile = null;
		try {
			outputFile = File.createTempFile("RESULTS", ".html",  outputDir);
			BufferedWriter bw = new BufferedWriter(new FileWriter(outputFile));
			try {
				bw.write(this.getHtmlResult());
			} finally {
				bw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		return outputFile.getAbsolutePath();
	}
}
