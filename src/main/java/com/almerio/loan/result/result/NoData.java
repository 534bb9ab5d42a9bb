package com.almerio.loan.result.result;

/**
 * 只有success或failure，没有data字段
 */
public class NoData {
}
