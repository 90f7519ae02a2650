/*
 * The backend stand-in's endpoints for the teacher profile (issue 15).
 */
package backend;

class ProfileApi {

    static void register(BackendServer s) {
    }
}
