/*
 * The backend stand-in's endpoints for homework review (issue 10).
 */
package backend;

class HomeworkApi {

    static void register(BackendServer s) {
    }
}
