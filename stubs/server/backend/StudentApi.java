/*
 * The backend stand-in's endpoints for students and applications (issue 9).
 */
package backend;

class StudentApi {

    static void register(BackendServer s) {
    }
}
