package com.vivo.mobilead.unified.base.view.container;

/** The container the reward view lays an ad of type T out in. */
public interface AdContainer<T> {
    void setScene(int scene);

    void bind(T ad);
}
