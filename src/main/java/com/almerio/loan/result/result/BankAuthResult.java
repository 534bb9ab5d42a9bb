/*
 * Read-only holder of the nested resp object, with getters only.
 */
package com.almerio.loan.result.result;

/**
 * Answer of the bank card check (bankAuthenticate4): {"resp": {"code": int, "desc": String}}.
 * code 0 means the four items match.
 */
public class BankAuthResult {
    private Resp resp;

    public Resp getResp() {
        return resp;
    }

    /**
     * Static so it exists without an enclosing BankAuthResult; getResp returns null if resp was
     * never set.
     */
    public static class Resp {
        private int code;
        private String desc;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
