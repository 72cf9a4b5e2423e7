package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The books area's data in memory: the books seeded from /seed/books.json, and each user's books (user id to
 *  book ids, seeded there too, then added to by binding). */
public class BookStore {

    /** A book; code is what is printed in it (as text, in its QR code or barcode) to bind it. */
    static class Book {
        String id, code, bookName, bookDesc, coverUrl, studyPeriod, price;
        int grade;
    }

    static class Seed {
        List<Book> books;
        Map<String, List<String>> shelves;
    }

    final Seed seed = Store.seed("books", Seed.class);
    /** User id to the ids of that user's books. */
    public final Map<String, List<String>> shelves = seed.shelves;

    Book byCode(String code) {
        for (Book book : seed.books) {
            if (book.code.equals(code)) {
                return book;
            }
        }
        throw Call.refuse("图书代码不存在");
    }

    Book byId(String id) {
        for (Book book : seed.books) {
            if (book.id.equals(id)) {
                return book;
            }
        }
        return null;
    }

    List<Book> shelf(String userId) {
        List<Book> books = new ArrayList<>();
        for (String id : shelves.getOrDefault(userId, List.of())) {
            books.add(byId(id));
        }
        return books;
    }

    /** Adds the book with that code to the user's books; refused when unknown or already there. */
    void bind(String userId, String code) {
        Book book = byCode(code);
        List<String> ids = shelves.computeIfAbsent(userId, k -> new ArrayList<>());
        if (ids.contains(book.id)) {
            throw Call.refuse("您已添加过这本书");
        }
        ids.add(book.id);
    }
}
