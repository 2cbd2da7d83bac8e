package com.garratra.auction.widght;

/**
 * Only the type of BaseActivity's controlManager field, which nothing sets or reads.
 */
public class MultiPageControlManager {
}
