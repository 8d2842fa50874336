/*
 * Holds an id and a first computed price, and is Serializable.
 */
package com.telriro.ezcxdriver.model.entity.user;

import java.io.Serializable;
import java.math.BigDecimal;

public class CompleteTaskInfo implements Serializable {

    public String id;
    public BigDecimal firstComputePrice;
}
