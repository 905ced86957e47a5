/*
 * Holds one dress color for the game: a display name, a spoken word and two Android resource ids,
 * one for its picture and one for its sound, all assigned through the setters from the
 * constructor.
 */
package com.privotro.seminkjole.library;

public class Kjole {

	private String navn;
	private int billede;
	private int lyd;
	private String lydord;

	// Constructor
	public Kjole(String navn, String lydord, int billede, int lyd) {
		this.setNavn(navn);
		this.setLydord(lydord);
		this.setBillede(billede);
		this.setLyd(lyd);
	}

	public String getNavn() {
		return navn;
	}

	public void setNavn(String navn) {
		this.navn = navn;
	}

	public int getBillede() {
		return billede;
	}

	public void setBillede(int billede) {
		this.billede = billede;
	}

	public int getLyd() {
		return lyd;
	}

	public void setLyd(int lyd) {
		this.lyd = lyd;
	}

	public String getLydord() {
		return lydord;
	}

	public void setLydord(String lydord) {
		this.lydord = lydord;
	}

}
