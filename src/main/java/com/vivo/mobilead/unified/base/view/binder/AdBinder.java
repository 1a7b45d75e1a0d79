package com.vivo.mobilead.unified.base.view.binder;

/** Binds an ad of type T to a view. */
public interface AdBinder<T> {
    void bind(T ad);
}
