/*
 * The backend stand-in's endpoints for course comments (issue 11).
 */
package backend;

class CommentApi {

    static void register(BackendServer s) {
    }
}
