package com.vivo.ad.model;

/** The template an ad is shown with and the condition its end card is clickable on. */
public class AdTemplate {
    private Integer id;
    private AdDynamicCondition dynamicCondition;

    public Integer getId() {
        return id;
    }

    public AdDynamicCondition getDynamicCondition() {
        return dynamicCondition;
    }
}
