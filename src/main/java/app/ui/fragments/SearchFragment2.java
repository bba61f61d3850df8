/*
 * Final subclass of FlatBufferTable that adds no members of its own.
 */
package app.ui.fragments;

import base.FlatBufferTable;

public final class SearchFragment2 extends FlatBufferTable {
}
