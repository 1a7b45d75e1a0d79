package com.vivo.mobilead.unified.base.view.adapter;

/** Adapts ad data of type T to a view; the reward view only holds it so far. */
public class AdDataAdapter<T> {
}
