/*
 * Exposes the RECEIVE_MSG permission string as a constant for code to use.
 */
package com.solveren.haima;

public final class Manifest {

	public final static class permission {
		public static final String RECEIVE_MSG = ".permission.RECEIVE_MSG";
	}
}
