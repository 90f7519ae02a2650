/*
 * The backend stand-in's endpoints for collections, watch history, organisations, inviting, customer service (issue 16).
 */
package backend;

class MineApi {

    static void register(BackendServer s) {
    }
}
