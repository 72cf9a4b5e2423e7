package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The asking area's data in memory: tags, book catalogues and photo-search pictures seeded from /seed/ask.json,
 *  and what users asked and wrote to the editors while the server runs. */
public class AskStore {

    /** A question asked: for an explanation (title, description, tag, images) or about a question in a book. */
    public static class Ask {
        public String id, askTitle, askDesc, askDescImgs, askUserId, tag, gradeDesc, createDate, dirId, questionId;
        public int grade, studyPeriod, askCount = 1, type = 2;
    }

    /** A message left for the editors; answer is set when they reply. */
    public static class Message {
        public String id, userId, title, description, createDate, answer, answerDate;
    }

    /** A chapter (children: its sections) or a section of a book. */
    static class Dir {
        String id, dirName, parentDirId;
        int dirLevel;
        List<Dir> children;
    }

    /** A group of numbered questions in a section. */
    static class Group {
        String title;
        int quesType;
        List<Ques> quesList;
    }

    static class Ques {
        String quesNo, questionId;
        int quesType;
        boolean wrong;
    }

    /** A question whose picture photo search knows (image: a file beside the seed). */
    static class Found {
        String image, image_search_id, subject, grade, knowledge_point, ques_abstract, answer_html_content;
        int is_figured_out = 1;
    }

    static class Seed {
        List<String> tags;
        Map<String, List<Dir>> books;
        Map<String, List<Group>> questions;
        List<Found> photos;
    }

    final Seed seed = Store.seed("ask", Seed.class);
    public final List<Ask> asks = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();

    Ask newAsk(Store.User user) {
        Ask ask = new Ask();
        ask.id = String.valueOf(asks.size() + 1);
        ask.askUserId = user.id;
        ask.grade = user.grade;
        ask.gradeDesc = user.gradeDesc;
        ask.studyPeriod = user.studyPeriod;
        ask.createDate = Store.now();
        return ask;
    }

    /** The chapters of the book, or with parentDirId the sections of that chapter; refused when unknown. */
    List<Dir> dirs(String bookId, String parentDirId) {
        List<Dir> chapters = seed.books.get(bookId);
        if (chapters == null) {
            throw Call.refuse("未找到该书");
        }
        if (parentDirId.isEmpty()) {
            return chapters;
        }
        for (Dir chapter : chapters) {
            if (chapter.id.equals(parentDirId)) {
                return chapter.children;
            }
        }
        throw Call.refuse("未找到该章");
    }
}
