package com.vivo.unionsdk.open;

import java.util.List;

/** Gets the orders whose result the game missed. */
public interface MissOrderEventHandler {

    void process(List<OrderResultInfo> orders);
}
