/*
 * Reads a pupil's fee screen: the particulars and their amounts, laid out as child TextViews of
 * two columns, the summary totals, and the receipts list. It then opens one receipt and checks its
 * lines in a TableLayout. A second pupil's class has twelve particulars, which shows the columns
 * are not cut short.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FeesTest extends AppTestBase {

    /**
     * Collects the text of each child of a layout in order; every child must be a TextView or the
     * cast fails.
     */
    private static List<String> texts(ViewGroup column) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            out.add(((TextView) column.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @Test
    public void particularsTotalsAndReceiptsOfThePupilAndAReceiptsLines() {
        Fee_managemnt fees = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_Fee, Fee_managemnt.class);

        assertEquals(Arrays.asList("Tuition Fee", "Books", "Transport"),
                texts(fees.findViewById(R.id.linearLayout3)));
        assertEquals(Arrays.asList("12000", "2500", "3000"), texts(fees.findViewById(R.id.linearLayout)));

        // The figures agree with each other: 12000 + 2500 + 3000 = 17500, and 17500 − 11500 paid −
        // 500 discount + 100 fine = 5600 balance.
        assertEquals("17500", text(fees, R.id.t_fee));
        assertEquals("11500", text(fees, R.id.t_paid));
        assertEquals("500", text(fees, R.id.discount));
        assertEquals("100", text(fees, R.id.t_fine));
        assertEquals("5600", text(fees, R.id.t_bal));

        RecyclerView receipts = fees.findViewById(R.id.recycler_view);
        assertEquals(3, receipts.getAdapter().getItemCount());
        assertEquals("R-0101", rows(receipts, R.id.title).get(1));
        assertEquals("8500", rows(receipts, R.id.des).get(1));
        assertEquals("2024-06-10", rows(receipts, R.id.date).get(1));

        tap(receipts, 1);
        Fee_description receipt = next(fees, Fee_description.class);
        assertEquals("R-0101", text(receipt, R.id.textView8));
        assertEquals("8500", text(receipt, R.id.textView9));
        assertEquals("2024-06-10", text(receipt, R.id.textView11));
        TableLayout lines = receipt.findViewById(R.id.displayLinear);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < lines.getChildCount(); i++) {
            shown.add(String.join(" ", texts((TableRow) lines.getChildAt(i))));
        }
        // The lines are sorted before comparing so the check does not depend on the order the
        // receipt screen adds rows. Each row joins its cells with a space, and 2500 + 6000 add up
        // to the receipt's 8500.
        Collections.sort(shown);
        assertEquals(Arrays.asList("Books 2500", "Tuition Fee 6000"), shown);
    }

    @Test
    public void everyParticularOfAClassWithMoreThanTenShows() {
        Fee_managemnt fees = open(signedIn(PARENT_OF_TWO, "1002"), R.id.btn_Fee, Fee_managemnt.class);
        assertEquals(12, texts(fees.findViewById(R.id.linearLayout3)).size());
        // Index 11 is the twelfth and last particular.
        assertEquals("300", texts(fees.findViewById(R.id.linearLayout)).get(11));
    }
}
