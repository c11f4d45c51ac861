/*
 * Holds one saved favorite: its text, author and database row ID.
 */
package com.eltavia.kitet;

public final class FavoriteItem {

    String text;
    String author;
    int id;

}
