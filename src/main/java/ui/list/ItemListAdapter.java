package ui.list;

/**
 * The list adapter of nativead.NativeAdCardView, which sets it up natively; its body is not in
 * the source.
 */
public class ItemListAdapter {
}
