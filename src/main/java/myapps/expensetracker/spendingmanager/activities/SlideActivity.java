/*
 * Runs a three-page onboarding pager and, when the user confirms on the last page, saves a starter
 * set of categories and a personal account, then marks the slides as seen. onCreate builds
 * everything in memory before wiring any view: colours, then category icons and the category list,
 * then the account. The page-change listener switches the button label between Next and DONE. The
 * button's click handler reads that label to decide whether to persist and move on to
 * RemoveAdsActivity or just advance one page. Back steps one page back, or closes the activity
 * from the first page.
 */
package myapps.expensetracker.spendingmanager.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.common.lib.utils.ImageUtils;

import app.model2.Account;
import app.model2.Category;
import app.prefs.PrefKeys;
import app.prefs.PrefsStore;
import app.viewmodel.RecordViewModel;
import app.viewmodel.TransactionViewModel;

import java.util.ArrayList;
import java.util.List;

import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.adapters.ClickableViewPager;
import myapps.expensetracker.spendingmanager.adapters.SlidePagerAdapter;

public class SlideActivity extends AppCompatActivity {

    Account personalProfile;
    /**
     * Filled by loadCategoryColors; they stay 0 until it runs, and each Category copies the value
     * when it is built.
     */
    int fuelColor, clothesColor, cdPlayerColor, generalColor, holidaysColor, sportsColor, travelColor,
            giftsColor, spareColor, salaryColor;
    ArrayList<Integer> unusedIds = new ArrayList<>();
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Byte forms of the icon bitmaps made by ImageUtils.toBytes in loadCategoryIcons, handed to
     * the Category constructors; null until that method runs.
     */
    byte[] fuelBytes, clothesBytes, cdPlayerBytes, wardrobeBytes, trainBytes, spaBytes, travelBytes, ledTvBytes, moneyBytes;
    Bitmap fuelBitmap, clothesBitmap, cdPlayerBitmap, wardrobeBitmap, trainBitmap, spaBitmap, travelBitmap, ledTvBitmap, moneyBitmap;
    Drawable fuelDrawable, clothesDrawable, cdPlayerDrawable, wardrobeDrawable, trainDrawable, spaDrawable, travelDrawable,
            ledTvDrawable, moneyDrawable;
    private RecordViewModel categoryViewModel;
    TransactionViewModel profileViewModel;
    ArrayList<Category> categories = new ArrayList<>();
    ClickableViewPager viewPager;
    SlidePagerAdapter pagerAdapter;
    RelativeLayout slideLayout;
    TextView nextButton;
    /**
     * Fixed at 1, 2, 3 in onCreate; its size is the page count used for the DONE label and the
     * Next bound.
     */
    final List<Integer> pageNumbers = new ArrayList<>();
    Activity activity;
    Context appContext;


    /**
     * Appends nine categories: eight expense ones (type 0) and one income one (type 1). Icon names
     * differ from category names, e.g. General gets the wardrobe icon and Gifts the LED TV icon.
     * Each call appends again, so it must run once per activity instance; onCreate does that.
     */
    private void addCategories() {
        loadCategoryIcons();

        // Category type: 0 for expense categories, 1 for income categories.
        categories.add(new Category(getResources().getString(R.string.cat_exp_clothes), 0, clothesBytes, clothesColor));
        categories.add(new Category(getResources().getString(R.string.cat_exp_fuel), 0, fuelBytes, fuelColor));
        categories.add(new Category(getResources().getString(R.string.cat_exp_entertainment), 0,
                cdPlayerBytes, cdPlayerColor));
        categories.add(new Category(getResources().getString(R.string.cat_exp_general), 0,
                wardrobeBytes, generalColor));
        categories.add(new Category(getResources().getString(R.string.cat_exp_holidays), 0,
                trainBytes, holidaysColor));
        categories.add(new Category(getResources().getString(R.string.cat_exp_sports), 0,
                spaBytes, sportsColor));
        categories.add(new Category(getResources().getString(R.string.cat_exp_travel), 0,
                travelBytes, travelColor));
        categories.add(new Category(getResources().getString(R.string.cat_exp_gifts), 0,
                ledTvBytes, giftsColor));
        categories.add(new Category(getResources().getString(R.string.cat_inc_salary), 1, moneyBytes, salaryColor));

    }

    /**
     * Each icon is resolved, cast to BitmapDrawable and turned into bytes; the cast holds only for
     * bitmap resources, and any other drawable type would throw ClassCastException.
     */
    private void loadCategoryIcons() {
        clothesDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.clothes, null);
        clothesBitmap = ((BitmapDrawable) clothesDrawable).getBitmap();
        clothesBytes = ImageUtils.toBytes(clothesBitmap);

        fuelDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.fuel, null);
        fuelBitmap = ((BitmapDrawable) fuelDrawable).getBitmap();
        fuelBytes = ImageUtils.toBytes(fuelBitmap);

        cdPlayerDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.cd_player, null);
        cdPlayerBitmap = ((BitmapDrawable) cdPlayerDrawable).getBitmap();
        cdPlayerBytes = ImageUtils.toBytes(cdPlayerBitmap);

        wardrobeDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wardrobe, null);
        wardrobeBitmap = ((BitmapDrawable) wardrobeDrawable).getBitmap();
        wardrobeBytes = ImageUtils.toBytes(wardrobeBitmap);

        trainDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.train, null);
        trainBitmap = ((BitmapDrawable) trainDrawable).getBitmap();
        trainBytes = ImageUtils.toBytes(trainBitmap);

        spaDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.spa, null);
        spaBitmap = ((BitmapDrawable) spaDrawable).getBitmap();
        spaBytes = ImageUtils.toBytes(spaBitmap);

        travelDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.travel, null);
        travelBitmap = ((BitmapDrawable) travelDrawable).getBitmap();
        travelBytes = ImageUtils.toBytes(travelBitmap);

        ledTvDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.led_tv, null);
        ledTvBitmap = ((BitmapDrawable) ledTvDrawable).getBitmap();
        ledTvBytes = ImageUtils.toBytes(ledTvBitmap);

        moneyDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.money, null);
        moneyBitmap = ((BitmapDrawable) moneyDrawable).getBitmap();
        moneyBytes = ImageUtils.toBytes(moneyBitmap);
    }

    /**
     * Uses the application context, so the colours are resolved without the activity theme; salary
     * takes cat_color_1, and the expense categories take cat_color_2 onwards.
     */
    private void loadCategoryColors() {
        clothesColor = appContext.getResources().getColor(R.color.cat_color_2);
        fuelColor = appContext.getResources().getColor(R.color.cat_color_3);
        cdPlayerColor = appContext.getResources().getColor(R.color.cat_color_4);
        generalColor = appContext.getResources().getColor(R.color.cat_color_5);
        holidaysColor = appContext.getResources().getColor(R.color.cat_color_6);
        sportsColor = appContext.getResources().getColor(R.color.cat_color_7);
        travelColor = appContext.getResources().getColor(R.color.cat_color_8);
        giftsColor = appContext.getResources().getColor(R.color.cat_color_9);
        spareColor = appContext.getResources().getColor(R.color.cat_color_10);
        salaryColor = appContext.getResources().getColor(R.color.cat_color_1);
    }

    /**
     * Only builds the account in memory. It is written through profileViewModel.insert only when
     * DONE is pressed.
     */
    private void createPersonalProfile() {
        // Same drawable-to-bytes path as the category icons, so avatar_4 must also be a bitmap
        // resource.
        Drawable drawablePro = ResourcesCompat.getDrawable(getResources(), R.drawable.avatar_4, null);
        Bitmap bitmapPro = ((BitmapDrawable) drawablePro).getBitmap();
        byte[] bitmapBytesPro = ImageUtils.toBytes(bitmapPro);
        personalProfile = new Account(getResources().getString(R.string.personal), bitmapBytesPro);

    }

    @Override
    public void onBackPressed() {

        // From index 2 back goes to 1, from 1 to 0, and on index 0 the activity closes.
        if (viewPager.getCurrentItem() > 0)
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle onSave) {

        super.onCreate(onSave);
        setContentView(R.layout.activity_slide);
        activity = this;
        appContext = getApplicationContext();
        // Both view models are scoped to this activity; neither is written to before DONE.
        categoryViewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
        profileViewModel = ViewModelProviders.of(this).get(TransactionViewModel.class);
        // Order matters: colours must be set before addCategories copies them into each Category.
        loadCategoryColors();
        addCategories();
        createPersonalProfile();

        // Three entries, so the pager has three pages, indices 0 to 2.
        pageNumbers.add(1);
        pageNumbers.add(2);
        pageNumbers.add(3);

        nextButton = findViewById(R.id.next_slide);
        viewPager = findViewById(R.id.view_pager_slide);
        slideLayout = findViewById(R.id.relative_layout_slide);

        pagerAdapter = new SlidePagerAdapter(SlideActivity.this, pageNumbers, this);
        viewPager.setAdapter(pagerAdapter);

        // With three pages, keeping one page on each side means the middle page holds all three in
        // memory.
        viewPager.setOffscreenPageLimit(1);

        // Tapping a page moves forward one, e.g. tapping index 0 shows index 1.
        viewPager.setOnItemClickListener(position -> {
            if (position < 4) {
                viewPager.setCurrentItem(position + 1);
            } else {
                Intent mainIntent = new Intent(SlideActivity.this, MainActivity.class);
                SlideActivity.this.startActivity(mainIntent);
                SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                SlideActivity.this.finish();
            }
        });

        nextButton.setOnClickListener(v -> {

            // The label is the only signal that the last page is shown; onPageSelected sets it, so
            // before the first page change it holds whatever the layout gave it.
            if (nextButton.getText().equals("DONE")) {
                // Writes all nine categories and the account only at this point, so leaving
                // earlier stores nothing.
                categoryViewModel.insertAll(categories);
                profileViewModel.insert(personalProfile);
                // showSlides false makes SplashActivity open MainActivity on later launches;
                // slidesSeen true makes it set AppConstants.showHints.
                PrefsStore.getInstance(appContext).putBoolean(PrefKeys.showSlides, false);
                PrefsStore.getInstance(appContext).putBoolean(PrefKeys.slidesSeen, true);
                // finish() after the start keeps the slides off the back stack.
                Intent mainIntent = new Intent(SlideActivity.this, RemoveAdsActivity.class);
                SlideActivity.this.startActivity(mainIntent);
                SlideActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                SlideActivity.this.finish();
            }

            // Advances while the current index is below the page count, e.g. from 0 to 1 and from
            // 1 to 2.
            if (viewPager.getCurrentItem() < pageNumbers.size()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Do nothing
            }

            @Override
            public void onPageSelected(int position) {

                // position is zero-based, so with three pages index 2 is the last one and shows DONE.
                if (position + 1 == pageNumbers.size()) {
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setText("DONE");
                } else {
                    // Pages 0 and 1 show Next; both branches set the button visible, so it never
                    // stays hidden after a page change.
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setText("Next");
                }

            }
        });

        // Pages may draw into the pager's padding, and a zero margin leaves no gap between
        // adjacent pages.
        viewPager.setClipToPadding(false);
        viewPager.setPageMargin(0);
    }
}
