package server;

/** Books endpoints: bind a book by its code to the session's user, and that user's books. */
class BookApi {

    static void register(PeakServer server) {
        BookStore books = server.books;

        server.route("/api/book/bind", call -> {
            String userId = call.user().id;
            books.bind(userId, call.required("code", "请输入图书代码!").trim());
            return true;
        });

        server.route("/api/book/myBooks", call -> books.shelf(call.user().id));
    }
}
