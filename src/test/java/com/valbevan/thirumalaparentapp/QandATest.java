/*
 * Exercises the question and answer screen Public_chat and its three tabs: ASK lists the parent's
 * own questions, ANSWER lists every question, and ME lists the parent's own answers. From those
 * lists it follows taps to the answers screens, sends an answer and a question through their
 * forms, and checks that empty text is refused in both. Sent text carries a nanoTime suffix, so
 * even though the server keeps what earlier runs sent, an exact-text match finds this run's entry.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class QandATest extends AppTestBase {

    @Test
    public void askTabListsOwnQuestionsAndATapShowsOtherParentsAnswers() {
        Public_chat chat = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_public_caht, Public_chat.class);
        RecyclerView ask = list(chat, R.id.tabs, 0, "ASK");
        assertTrue(rows(ask, R.id.title).containsAll(Arrays.asList(
                "When does the new bus route start?", "Where can we buy the new books?")));
        // Another parent's question must not appear in this parent's ASK tab, although the ANSWER
        // tab lists it.
        assertTrue(!rows(ask, R.id.title).contains("Is there a holiday on Friday?"));

        // Rows are found by text rather than position because the order of the questions is never
        // asserted.
        tap(ask, rows(ask, R.id.title).indexOf("When does the new bus route start?"));
        Asked_Qsn_answers answers = next(chat, Asked_Qsn_answers.class);
        assertEquals("When does the new bus route start?", text(answers, R.id.asked_qsn));
        RecyclerView list = answers.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("From 8 July, the office said.", "The route list is on the notice board."),
                rows(list, R.id.title));
        // Each answer row carries its author in des, prefixed with By:.
        assertEquals("By: Mohan Das", rows(list, R.id.des).get(0));
    }

    @Test
    public void answerTabTakesAnAnswerWhichThenShowsForThatQuestion() {
        Public_chat chat = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_public_caht, Public_chat.class);
        RecyclerView all = list(chat, R.id.tabs, 1, "ANSWER");
        assertTrue(rows(all, R.id.title).containsAll(Arrays.asList("When does the new bus route start?",
                "Is there a holiday on Friday?", "Where can we buy the new books?")));

        tap(all, rows(all, R.id.title).indexOf("Is there a holiday on Friday?"));
        Ans_frg_answer_for_qsn question = next(chat, Ans_frg_answer_for_qsn.class);
        assertEquals("Is there a holiday on Friday?", text(question, R.id.asked_qsn));
        assertTrue(rows(question.findViewById(R.id.recycler_view), R.id.title).contains("Yes, for the festival."));

        Send_Answer send = open(question, R.id.btn_send_ans, Send_Answer.class);
        assertEquals("Is there a holiday on Friday?", text(send, R.id.tv_ans_grg_qsn));
        // The first, empty try is refused. The typed answer below is then accepted, shows a toast
        // and starts a return to Public_chat.
        send.findViewById(R.id.btn_snd_answer).performClick();
        assertEquals("please enter Description", lastDialogMessage());

        String answer = "Yes, closed all day " + System.nanoTime();
        ((EditText) send.findViewById(R.id.et_ans_des)).setText(answer);
        send.findViewById(R.id.btn_snd_answer).performClick();
        idle();
        assertEquals("sent Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Public_chat.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());

        // The question is tapped again on the same ANSWER list, and the author row of the new
        // answer must name the signed-in parent.
        tap(all, rows(all, R.id.title).indexOf("Is there a holiday on Friday?"));
        question = next(chat, Ans_frg_answer_for_qsn.class);
        List<String> shown = rows(question.findViewById(R.id.recycler_view), R.id.title);
        assertTrue(shown.contains(answer));
        assertEquals("By: Ravi Kumar", rows(question.findViewById(R.id.recycler_view), R.id.des)
                .get(shown.indexOf(answer)));
    }

    @Test
    public void answerTabLeftBeforeAnEmptyAnswerArrivesShowsNothingMore() {
        Home home = signedIn(PARENT_OF_ONE, "2001");
        // The held work runs only after the chat is destroyed and the URL points at port 1, so
        // every request fails; the screen must then show no toast for its empty results.
        List<Runnable> held = holdTasks();
        open(home, R.id.btn_public_caht, Public_chat.class);
        controller.destroy();
        Gvariables.url = "http://127.0.0.1:1/schoolapp.svc/"; // no network: every answer is empty
        held.forEach(Runnable::run);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meTabShowsTheParentsAnswersUnderTheirQuestions() {
        Public_chat chat = open(signedIn(PARENT_OF_ONE, "2001"), R.id.btn_public_caht, Public_chat.class);
        RecyclerView me = list(chat, R.id.tabs, 2, "ME");
        // The same question shows twice, once above each of the parent's two answers to it, with
        // title and des paired by row.
        assertEquals(Arrays.asList("When does the new bus route start?", "When does the new bus route start?"),
                rows(me, R.id.title));
        assertEquals(Arrays.asList("From 8 July, the office said.", "The route list is on the notice board."),
                rows(me, R.id.des));
    }

    @Test
    public void askedQuestionShowsInTheAskTabWithNoAnswersYetAndAnEmptyOneIsRefused() {
        Public_chat chat = open(signedIn(PARENT_OF_ONE, "2001"), R.id.btn_public_caht, Public_chat.class);
        RecyclerView ask = list(chat, R.id.tabs, 0, "ASK");
        assertTrue(rows(ask, R.id.title).contains("Is there a holiday on Friday?"));

        Ask_Question asking = open(chat, R.id.fab1, Ask_Question.class);
        asking.findViewById(R.id.btn_send_qsn).performClick();
        assertEquals("please enter Description", lastDialogMessage());

        String question = "Is the canteen open on Saturday? " + System.nanoTime();
        ((EditText) asking.findViewById(R.id.et_ask_qsn)).setText(question);
        // Sending a question returns to a new Public_chat, whose ASK tab must now hold it.
        Public_chat again = open(asking, R.id.btn_send_qsn, Public_chat.class);
        ask = list(again, R.id.tabs, 0, "ASK");
        assertTrue(rows(ask, R.id.title).contains(question));

        tap(ask, rows(ask, R.id.title).indexOf(question));
        Asked_Qsn_answers none = next(again, Asked_Qsn_answers.class);
        // The two answer screens report no answers differently: Asked_Qsn_answers puts No Answers
        // yet into its list as a row, while Ans_frg_answer_for_qsn shows it in a dialog.
        assertEquals(Arrays.asList("No Answers yet"), rows(none.findViewById(R.id.recycler_view), R.id.title));
        RecyclerView all = list(again, R.id.tabs, 1, "ANSWER");
        tap(all, rows(all, R.id.title).indexOf(question));
        next(again, Ans_frg_answer_for_qsn.class);
        assertEquals("No Answers yet", lastDialogMessage());
    }
}
