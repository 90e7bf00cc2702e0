/*
 * Checks ActivityMyPet in both modes. With a null mem_code it shows the signed-in member's pets,
 * titled 我的宠物, with the add button. With another member's code it shows TA的宠物 and hides the add
 * button, and a member with no pets gets 暂无宠物. open passes the code as an extra and returns once
 * the list has an adapter; names reads each row's name in adapter order.
 */
package com.eldaria.as_pet_club.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pet_club.Community.ActivityPetHome;
import com.eldaria.as_pet_club.Community.CommunityTest;
import com.eldaria.as_pet_club.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class MyPetTest extends CommunityTest {

    static ActivityMyPet open(String memCode) {
        ActivityMyPet pets = start(ActivityMyPet.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityMyPet.class).putExtra("mem_code", memCode));
        waitFor(() -> pets.lv.getAdapter() != null);
        settle();
        return pets;
    }

    static List<String> names(ActivityMyPet pets) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pets.lv.getAdapter().getCount(); i++) {
            names.add(((TextView) row(pets.lv, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void myPetsOpenTheirHomeAndAddOthersAreShownWithoutAdd() {
        signIn("13800000001");
        ActivityMyPet mine = open(null);
        assertEquals("我的宠物", mine.tvPageTitle.getText().toString());
        assertTrue(shown(mine.tvAdd));
        assertTrue(names(mine).containsAll(List.of("橘子", "豆豆")));
        // Rows are found by name, not by position, because the order of the member's pets is not
        // fixed here.
        int juzi = names(mine).indexOf("橘子");
        assertEquals("中华田园猫", ((TextView) row(mine.lv, juzi).findViewById(R.id.tv_variety)).getText().toString());
        assertTrue(shown(row(mine.lv, juzi).findViewById(R.id.iv_man)));
        // The click passes a null view and only the position.
        mine.lv.performItemClick(null, juzi, 0);
        assertEquals("p40000001", waitForStart(mine, ActivityPetHome.class).getStringExtra("pet_code"));
        click(mine, R.id.tv_add);
        waitForStart(mine, ActivityAddPet.class);

        ActivityMyPet hers = open("m10000003");
        assertEquals("TA的宠物", hers.tvPageTitle.getText().toString());
        assertFalse(shown(hers.tvAdd));
        assertEquals(List.of("雪球"), names(hers));
        assertTrue(shown(row(hers.lv, 0).findViewById(R.id.iv_women)));

        ActivityMyPet none = open("m10000002");
        assertEquals(0, none.lv.getAdapter().getCount());
        assertTrue(shown(none.emptyView));
        assertEquals("暂无宠物", none.emptyNotice.getText().toString());
    }
}
