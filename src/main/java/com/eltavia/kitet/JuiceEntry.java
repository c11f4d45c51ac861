/*
 * Text and author pair whose toString returns only the text.
 */
package com.eltavia.kitet;

public final class JuiceEntry
{
    public String text;
    public String author;

    public final String toString()
    {
        return (text);
    }
}
