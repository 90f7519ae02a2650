/*
 * The backend stand-in's endpoints for the live classroom: meeting and live rooms, the whiteboard (issue 7).
 */
package backend;

class LiveApi {

    static void register(BackendServer s) {
    }
}
