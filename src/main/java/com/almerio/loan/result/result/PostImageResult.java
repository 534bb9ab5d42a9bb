/*
 * Holds the upload answer as a nested Data object carrying a list of strings; both levels have
 * getters only.
 */
package com.almerio.loan.result.result;

import java.util.List;

/**
 * Answer of the image upload: {"data": {"list": [...]}}, one stored image name per uploaded file.
 */
public class PostImageResult {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static so it exists without an enclosing PostImageResult; getData returns null if data was
     * never set.
     */
    public static class Data {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
