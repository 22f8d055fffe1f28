package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

/**
 * The "order_status" object of an order; the app keeps it with the order and reads none of its
 * fields (the order screens show the status from the deliveries' tracking).
 */
public class OrderStatus implements Serializable {
}
