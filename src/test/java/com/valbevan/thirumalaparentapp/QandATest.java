package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QandATest extends AppTestBase {

    private static Public_chat qAndA(String mobile, String roll) {
        Home home = signedIn(mobile, roll);
        home.findViewById(R.id.btn_public_caht).performClick();
        return next(home, Public_chat.class);
    }

    /** The list of the given Q & A tab, after a tap on that tab. */
    private static RecyclerView tab(Public_chat chat, int position, Class<? extends Fragment> page) {
        ((TabLayout) chat.findViewById(R.id.tabs)).getTabAt(position).select();
        idle();
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The texts of the given view in each row shown. */
    private static List<String> rows(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void tapRow(RecyclerView list, String title) {
        int row = rows(list, R.id.title).indexOf(title);
        View child = list.getChildAt(row);
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // not a double tap
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void askTabListsOwnQuestionsAndATapShowsOtherParentsAnswers() {
        Public_chat chat = qAndA(PARENT_OF_TWO, "1001");
        RecyclerView ask = tab(chat, 0, Ask_Fragment.class);
        assertTrue(rows(ask, R.id.title).containsAll(Arrays.asList(
                "When does the new bus route start?", "Where can we buy the new books?")));
        assertTrue(!rows(ask, R.id.title).contains("Is there a holiday on Friday?"));

        tapRow(ask, "When does the new bus route start?");
        Asked_Qsn_answers answers = next(chat, Asked_Qsn_answers.class);
        assertEquals("When does the new bus route start?", text(answers, R.id.asked_qsn));
        RecyclerView list = answers.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("From 8 July, the office said.", "The route list is on the notice board."),
                rows(list, R.id.title));
        assertEquals("By: Mohan Das", rows(list, R.id.des).get(0));
    }

    @Test
    public void answerTabTakesAnAnswerWhichThenShowsForThatQuestion() {
        Public_chat chat = qAndA(PARENT_OF_TWO, "1001");
        RecyclerView all = tab(chat, 1, Answer_Fragment.class);
        assertTrue(rows(all, R.id.title).containsAll(Arrays.asList("When does the new bus route start?",
                "Is there a holiday on Friday?", "Where can we buy the new books?")));

        tapRow(all, "Is there a holiday on Friday?");
        Ans_frg_answer_for_qsn question = next(chat, Ans_frg_answer_for_qsn.class);
        assertEquals("Is there a holiday on Friday?", text(question, R.id.asked_qsn));
        assertTrue(rows(question.findViewById(R.id.recycler_view), R.id.title).contains("Yes, for the festival."));

        question.findViewById(R.id.btn_send_ans).performClick();
        Send_Answer send = next(question, Send_Answer.class);
        assertEquals("Is there a holiday on Friday?", text(send, R.id.tv_ans_grg_qsn));
        send.findViewById(R.id.btn_snd_answer).performClick();
        assertEquals("please enter Description", lastDialogMessage());

        String answer = "Yes, closed all day " + System.nanoTime();
        ((EditText) send.findViewById(R.id.et_ans_des)).setText(answer);
        send.findViewById(R.id.btn_snd_answer).performClick();
        idle();
        assertEquals("sent Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Public_chat.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());

        tapRow(all, "Is there a holiday on Friday?");
        question = next(chat, Ans_frg_answer_for_qsn.class);
        List<String> shown = rows(question.findViewById(R.id.recycler_view), R.id.title);
        assertTrue(shown.contains(answer));
        assertEquals("By: Ravi Kumar", rows(question.findViewById(R.id.recycler_view), R.id.des)
                .get(shown.indexOf(answer)));
    }

    @Test
    public void meTabShowsTheParentsAnswersUnderTheirQuestions() {
        Public_chat chat = qAndA(PARENT_OF_ONE, "2001");
        RecyclerView me = tab(chat, 2, Me_Fragment.class);
        assertEquals(Arrays.asList("When does the new bus route start?", "When does the new bus route start?"),
                rows(me, R.id.title));
        assertEquals(Arrays.asList("From 8 July, the office said.", "The route list is on the notice board."),
                rows(me, R.id.des));
    }

    @Test
    public void askedQuestionShowsInTheAskTabWithNoAnswersYetAndAnEmptyOneIsRefused() {
        Public_chat chat = qAndA(PARENT_OF_ONE, "2001");
        assertTrue(rows(tab(chat, 0, Ask_Fragment.class), R.id.title).contains("Is there a holiday on Friday?"));

        chat.findViewById(R.id.fab1).performClick();
        Ask_Question asking = next(chat, Ask_Question.class);
        asking.findViewById(R.id.btn_send_qsn).performClick();
        assertEquals("please enter Description", lastDialogMessage());

        String question = "Is the canteen open on Saturday? " + System.nanoTime();
        ((EditText) asking.findViewById(R.id.et_ask_qsn)).setText(question);
        asking.findViewById(R.id.btn_send_qsn).performClick();
        Public_chat again = next(asking, Public_chat.class);
        RecyclerView ask = tab(again, 0, Ask_Fragment.class);
        assertTrue(rows(ask, R.id.title).contains(question));

        tapRow(ask, question);
        Asked_Qsn_answers none = next(again, Asked_Qsn_answers.class);
        assertEquals(Arrays.asList("No Answers yet"), rows(none.findViewById(R.id.recycler_view), R.id.title));
        tapRow(tab(again, 1, Answer_Fragment.class), question);
        next(again, Ans_frg_answer_for_qsn.class);
        assertEquals("No Answers yet", lastDialogMessage());
    }
}
