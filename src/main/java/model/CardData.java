package model;

/**
 * The data of one native-ad card (nativead.NativeAdCardView.bindItem); the card reads it natively,
 * so its fields are not in the source.
 */
public class CardData {
}
