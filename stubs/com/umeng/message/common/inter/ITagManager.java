// Stand-in for Umeng Push (com.umeng.message): the real SDK needs native libraries and the vendor's push cloud, so it cannot run here.
package com.umeng.message.common.inter;

/**
 * Holder of the result type of the tag calls.
 */
public interface ITagManager {

    /**
     * Server answer to a tag change.
     */
    class Result {
    }
}
