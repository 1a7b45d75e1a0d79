package com.vivo.mobilead.model.constant;

import com.vivo.mobilead.model.AdModel;

/** The events an ad reports, under the name the reward video uses. */
public class EventType extends AdModel.AdEventType {
}
