package backend;

class PractiseApi {

    static void register(BackendServer s) {
    }
}
