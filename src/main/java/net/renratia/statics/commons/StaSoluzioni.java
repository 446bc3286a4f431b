/*
 * Holds the three strings of a list row and builds a list of rows from parallel string arrays that
 * share the same index.
 */
package net.renratia.statics.commons;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a scheme list: title, optional subtitle and icon name.
 */
public class StaSoluzioni {

	private String nomeSoluzione;
	private String dettaglioSoluzione;
	private String pathImg;

	public StaSoluzioni(String nomeSoluzione, String dettaglioSoluzione, String pathImg) {
		this.nomeSoluzione = nomeSoluzione;
		this.dettaglioSoluzione = dettaglioSoluzione;
		this.pathImg = pathImg;
	}

	public String getNomeSoluzione() {
		return nomeSoluzione;
	}

	public String getDettaglioSoluzione() {
		return dettaglioSoluzione;
	}

	public String getPathImg() {
		return pathImg;
	}

	/**
	 * One row per title; a title with no subtitle at its index gets "".
	 */
	public static List<StaSoluzioni> creaListaConTreArray(String[] titoli, String[] sottoTitoli, String[] immagini) {
		List<StaSoluzioni> lista = new ArrayList<StaSoluzioni>();
		for (int i = 0; i < titoli.length; i++) {
			// With three titles and one subtitle, rows 1 and 2 get ""; extra subtitles are
			// ignored. immagini must be at least as long as titoli, else the index throws.
			String sottoTitolo = i < sottoTitoli.length ? sottoTitoli[i] : "";
			lista.add(new StaSoluzioni(titoli[i], sottoTitolo, immagini[i]));
		}
		return lista;
	}
}
