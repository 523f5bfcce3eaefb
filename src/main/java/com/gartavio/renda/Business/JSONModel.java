/*
 * Gives this package its own name for the base JSONModel type and adds no members.
 */
package com.gartavio.renda.Business;

public class JSONModel extends com.valladex.Utils.JSONModel {}
