/*
 * The backend stand-in's endpoints for the score library (issue 13).
 */
package backend;

class ScoreApi {

    static void register(BackendServer s) {
    }
}
