/*
 * Models one virtual pet: its combat stats, three care meters (energy, happiness, cleanliness)
 * that drop every three hours, a mood code derived from them, and its on-screen movement. The long
 * constructor restores a saved pet and replays the decay missed since the last session through
 * catchUpLostTime; the short one creates a new pet with partly filled meters. decayIfDue does
 * nothing until three hours have passed since lastDecay, so it can be polled; act advances the
 * idle, walk or happy animation by one step per call. cekCondition both computes the mood and
 * switches state and stateAnim, so the animation and condition code share that state. getExp
 * levels the pet up through plusStat, and statUpEvolve draws its bonuses from whatever tipe is set
 * when it runs, so after evolve it uses the new type.
 */
package com.DrataTec.OwnPetDragon;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * tipe is read two ways: its units digit (tipe % 10) picks decay rates, evolution bonuses and the
 * experience curve, while plusStat switches on the full value, whose cases are 0-5, 10-15 and so
 * on up to 70-75.
 */
public class Pet {
    /**
     * plusStat indexes its tables with level - 1, so level must be at least 1 whenever a level-up
     * runs; the short constructor leaves it at 0 and getExp raises it before calling plusStat.
     */
    public int level;
    //state
    public int state;
    /**
     * Set together with state by every setter here; setIdle reads the value 3 to tell that the pet
     * is asleep.
     */
    public int stateAnim;
    public int stateEfek;
    /**
     * exp holds the experience still needed for the next level, not the total earned; getExp
     * subtracts from it.
     */
    public int exp, str, def, agi, intel;
    /**
     * Remaining act calls of the happy effect; act counts it down while state is 2.
     */
    private int dEfek;
    private Random acak;
    public int width, height, tipe;
    /**
     * Top-left corner of the sprite; y = 187 - height puts its bottom edge at 187 when it stands
     * on the ground line.
     */
    public int x, y;
    /**
     * vx is the horizontal step per act call (5); dNaek is the remaining number of 2-pixel
     * vertical steps, its sign giving the direction; baseYBawah is y on the ground and baseYAtas
     * is y at the highest point, 90 pixels above it.
     */
    private int vx, dNaek, baseYBawah, baseYAtas;
    /**
     * setWalk sets 3 and setIdle and setHappy set 0; while walking, types with units digit 0 cycle
     * it through 3, 2, 1, 0, -1, -2 in act.
     */
    public int dLoncat;
    /**
     * Countdown in act calls before idle turns into walking or walking turns back into idle.
     */
    private int cTime;
    /**
     * ngadepKiri is true while the pet moves left, so act decreases x.
     */
    public boolean showEmot, ngadepKiri;
    /**
     * Reused by getTime; it must exist before catchUpLostTime runs.
     */
    private Calendar now;
    /**
     * hourNow caches the local hour from getTime and is read only by the sleep check in
     * cekCondition. Besides the codes listed for condition, 4 means energy below half, -1 means
     * dead, and -3 is a marker the long constructor sets before catch-up.
     */
    public int hourNow, energy, maxEnergy,
            happines, maxHappiness, cleanliness, maxCleanliness,
            condition; //0=angry,1=happy,2=sakit,3=tidur
    /**
     * In epoch milliseconds; decayIfDue waits until it is at least three hours old.
     */
    private long lastDecay; //waktu terakhir dicek energy/kebersihan/kesenangan
    /**
     * Reset at the start of every getExp call, so it reports only whether that last call gained a
     * level.
     */
    public boolean isLevelUp;
    public int maxHp;
    /**
     * Birth time in epoch milliseconds, the base for getAge, printAge and printLeftTime.
     */
    public long waktuLahir;
    /**
     * Restored by the long constructor and zeroed by the short one; no method in this class
     * changes them.
     */
    public int tough, smart;
    /**
     * Epoch-millisecond marks where 0 means unset. startEmpty records when energy and cleanliness
     * both fell below half; four days later startSick is set, and four days after startSick
     * cekCondition reports the pet dead.
     */
    public long startEmpty, startSick;
    /**
     * Written only as constants in this class: delayEmot 50 or 100 by showEmot and hideEmot,
     * delayAwakened 50 when setIdle wakes the pet, delayElus 10 by both constructors.
     */
    public int delayEmot;
    public int delayAwakened;
    public int delayElus;
    /**
     * Per-level gains for plusStat, one table for each units digit 0, 1 and 2 of tipe; both
     * constructors fill them with the same 15 values. Indices 5 and 10 are never read.
     */
    private int[] dataPlusBayi, dataPlusNormal, dataPlusGendut;

    /**
     * New agility after evolving, chosen by the units digit of tipe: 1 adds 2, 2 subtracts 2, 3
     * adds 15, 4 adds 50, 5 adds 10; e.g. agi 12 with tipe 14 gives 62. Any other digit (0 or 6-9)
     * returns -1 instead of a stat.
     */
    public int agiEvo() {
        int ret;
        switch (tipe % 10) {
            case 1:
                ret = agi + 2;
                break;
            case 2:
                ret = agi - 2;
                break;
            case 3:
                ret = agi + 15;
                break;
            case 4:
                ret = agi + 50;
                break;
            case 5:
                ret = agi + 10;
                break;
            default: {
                ret = -1;
                break;
            }
        }
        return ret;
    }

    /**
     * Same scheme as agiEvo for intelligence; e.g. intel 7 with tipe 23 gives 32. Units digits
     * outside 1-5 return -1.
     */
    public int intelEvo() {
        int ret;
        switch (tipe % 10) {
            case 1:
                ret = intel + 8;
                break;
            case 2:
                ret = intel + 2;
                break;
            case 3:
                ret = intel + 25;
                break;
            case 4:
                ret = intel + 10;
                break;
            case 5:
                ret = intel + 5;
                break;
            default: {
                ret = -1;
                break;
            }
        }
        return ret;
    }

    /**
     * Same scheme for strength; the result already includes the old value, so statUpEvolve assigns
     * rather than adds it. Units digits outside 1-5 return -1.
     */
    public int strEvo() {
        int ret;
        switch (tipe % 10) {
            case 1:
                ret = str + 10;
                break;
            case 2:
                ret = str + 5;
                break;
            case 3:
                ret = str + 30;
                break;
            case 4:
                ret = str + 50;
                break;
            case 5:
                ret = str + 20;
                break;
            default: {
                ret = -1;
                break;
            }
        }
        return ret;
    }

    /**
     * Same scheme for defence; e.g. def 10 with tipe 33 gives 80. Units digits outside 1-5 return
     * -1.
     */
    public int defEvo() {
        int ret;
        switch (tipe % 10) {
            case 1:
                ret = def + 5;
                break;
            case 2:
                ret = def + 3;
                break;
            case 3:
                ret = def + 70;
                break;
            case 4:
                ret = def + 20;
                break;
            case 5:
                ret = def + 30;
                break;
            default: {
                ret = -1;
                break;
            }
        }
        return ret;
    }

    /**
     * Same scheme for maximum HP; e.g. maxHp 100 with tipe 35 gives 300. Units digits outside 1-5
     * return -1.
     */
    public int maxHpEvo() {
        int ret;
        switch (tipe % 10) {
            case 1:
                ret = maxHp + 50;
                break;
            case 2:
                ret = maxHp + 10;
                break;
            case 3:
                ret = maxHp + 300;
                break;
            case 4:
                ret = maxHp + 100;
                break;
            case 5:
                ret = maxHp + 200;
                break;
            default: {
                ret = -1;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns a flat bonus, not a new total: 200 for units digit 1, 100 for 2 and 300 for every
     * other digit, including 0.
     */
    public int cleanEvo() {
        int ret;
        switch (tipe % 10) {
            case 1:
                ret = 200;
                break;
            case 2:
                ret = 100;
                break;
            default: {
                ret = 300;
                break;
            }
        }
        return ret;
    }

    /**
     * Case 1 has no statements and falls through, so digits 1 and 2 both give 100; every other
     * digit gives 500.
     */
    public int hapEvo() {
        int ret;
        switch (tipe % 10) {
            case 1:

            case 2:
                ret = 100;
                break;
            default: {
                ret = 500;
                break;
            }
        }
        return ret;
    }

    /**
     * Flat energy bonus: 200 for units digit 1, 100 for 2, 500 for 3 and 300 for the rest.
     */
    public int eneEvo() {
        int ret;
        switch (tipe % 10) {
            case 1:
                ret = 200;
                break;
            case 2:
                ret = 100;
                break;
            case 3:
                ret = 500;
                break;
            default: {
                ret = 300;
                break;
            }
        }
        return ret;
    }

    /**
     * Combat stats are replaced by the *Evo results, which already contain the old values, while
     * each meter and its maximum get the same flat bonus, keeping the gap between current value
     * and cap. With tipe 12 and energy 300 of 600, both rise by 100 to 400 of 700. A second call
     * applies every bonus again.
     */
    public void statUpEvolve() {
        str = strEvo();
        def = defEvo();
        agi = agiEvo();
        intel = intelEvo();
        maxHp = maxHpEvo();
        cleanliness += cleanEvo();
        happines += hapEvo();
        energy += eneEvo();
        maxCleanliness += cleanEvo();
        maxHappiness += hapEvo();
        maxEnergy += eneEvo();
    }

    /**
     * Changes only tipe, size and position, not stats. It centres the sprite on x = 200, where the
     * constructors use 120, and rebases the ground and top lines on the new height: width 80 and
     * height 60 give x 160, y 127 and baseYAtas 37.
     */
    public void evolve(int tipe, int width, int height) {
        this.width = width;
        this.height = height;
        x = 200 - width / 2;
        y = 187 - height;
        baseYBawah = y;
        baseYAtas = 97 - height;
        this.tipe = tipe;
    }

    /**
     * Restores a saved pet; dirtiness is stored as cleanliness. now and acak are created before
     * catchUpLostTime because the catch-up calls getTime and, through cekCondition, setIdle, which
     * use them. lastDecay is not a parameter; catchUpLostTime derives it from lastPlay.
     */
    public Pet(int tipe, int happines, int dirtiness, int energy, int width, int height,
               long waktuLahir, int maxEnergy, int maxHappiness,
               int maxCleanliness, long startEmpty, long lastPlay, int exp,
               int str, int agi, int hp, int def, int intel, long startSick,
               int tough, int smart, int level) {
        this.level = level;
        delayElus = 10;
        this.str = str;
        this.def = def;
        this.agi = agi;
        this.intel = intel;
        maxHp = hp;
        this.tough = tough;
        this.smart = smart;
        now = Calendar.getInstance();
        acak = new Random();
        this.exp = exp;
        this.startSick = startSick;
        this.startEmpty = startEmpty;
        this.waktuLahir = waktuLahir;
        this.energy = energy;
        this.happines = happines;
        cleanliness = dirtiness;
        this.maxEnergy = maxEnergy;
        this.maxHappiness = maxHappiness;
        this.tipe = tipe;
        this.maxCleanliness = maxCleanliness;
        // cekCondition only takes its sleep branch while condition is -3; each catch-up step
        // overwrites condition, so the marker lasts until the final cekCondition only when less
        // than three hours have passed since lastPlay.
        condition = -3;//yang ini itu biar uda sleep, bsa bersihkan
        catchUpLostTime(lastPlay);
        // Recomputed after catch-up, using the hour cached in hourNow at the start of
        // catchUpLostTime.
        condition = cekCondition();
        this.width = width;
        this.height = height;
        // Centres the sprite on 120; e.g. width 40 gives x 100.
        x = 120 - width / 2;
        y = 187 - height;

        baseYBawah = y;
        baseYAtas = 97 - height;

        vx = 5;

        // Codes 0 (angry), 2 (sick) and 4 (low energy) show the emote; happy, sleeping, dead and
        // other codes hide it.
        if (condition == 0 || condition == 2 || condition == 4) {
            showEmot();
        } else {
            hideEmot();
        }
        // Filled after catch-up; only plusStat reads these tables, and the catch-up path does not
        // call it.
        dataPlusBayi = new int[]{50, 50, 100, 200, 100, 200, 200, 150, 150, 100, 100, 100, 100, 100, 100};
        dataPlusNormal = new int[]{200, 250, 350, 500, 200, 100, 100, 100, 100, 50, 200, 200, 200, 200, 200};
        dataPlusGendut = new int[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 50, 100, 100, 100, 100, 100};
    }

    /**
     * Creates a new pet. The happiness, dirtiness and energy arguments become the maxima, and the
     * current values start at 1/2, 1/2 and 4/5 of them, so energy 500 starts at 400. level keeps
     * its default 0, so the first level-up takes it to 1.
     */
    public Pet(int tipe, int happines, int dirtiness, int energy, int width,
               int height, int exp, int str, int def, int agi, int intel, int hp) {
        this.exp = exp;
        this.str = str;
        this.def = def;
        this.agi = agi;
        this.intel = intel;
        maxHp = hp;
        maxHappiness = happines;
        this.happines = maxHappiness / 2;
        maxCleanliness = dirtiness;
        cleanliness = maxCleanliness / 2;
        condition = 1;
        // A new pet has no missed time, so decay counts from creation.
        lastDecay = System.currentTimeMillis();
        // acak must exist before setIdle below, which draws cTime from it.
        acak = new Random();
        this.width = width;
        this.height = height;
        this.tipe = tipe;
        x = 120 - width / 2;
        y = 187 - height;
        baseYBawah = y;
        baseYAtas = 97 - height;
        vx = 5;
        now = Calendar.getInstance();
        maxEnergy = energy;
        this.energy = maxEnergy * 4 / 5;
        // condition is 1 and stateAnim still 0 here, so setIdle takes its plain branch: idle for a
        // random time, with no wake penalty.
        setIdle();
        waktuLahir = System.currentTimeMillis();
        tough = 0;
        smart = 0;
        showEmot();
        startEmpty = 0;
        startSick = 0;
        delayElus = 10;
        dataPlusBayi = new int[]{50, 50, 100, 200, 100, 200, 200, 150, 150, 100, 100, 100, 100, 100, 100};
        dataPlusNormal = new int[]{200, 250, 350, 500, 200, 100, 100, 100, 100, 50, 200, 200, 200, 200, 200};
        dataPlusGendut = new int[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 50, 100, 100, 100, 100, 100};
    }

    /**
     * Replays decay for the time since startTime in half-hour steps while at least three hours lie
     * between the simulated time and now. With lastPlay five hours ago the loop runs at gaps of 5,
     * 4.5, 4, 3.5 and 3 hours, applying five decay steps, and stops with 2.5 hours left. It stops
     * early once cekCondition returns -1, and meters are clamped at 0 only after the loop.
     */
    private void catchUpLostTime(long startTime) {
        // Read once, so every simulated step uses the current real hour rather than the simulated
        // one.
        hourNow = getTime();
        while (condition != -1
                && (System.currentTimeMillis() - startTime) / 1000 >= 10800) {
            // Loss per step by units digit of tipe: 0 loses least, 5 most, and digits 6-9 lose
            // nothing; decayIfDue uses the same table.
            if (tipe % 10 == 0) {
                energy -= 5;
                happines -= 10;
                cleanliness -= 10;
            } else if (tipe % 10 == 1) {
                energy -= 20;
                happines -= 25;
                cleanliness -= 20;
            } else if (tipe % 10 == 2) {
                energy -= 30;
                happines -= 35;
                cleanliness -= 30;
            } else if (tipe % 10 == 3) {
                energy -= 30;
                happines -= 35;
                cleanliness -= 30;
            } else if (tipe % 10 == 4) {
                energy -= 30;
                happines -= 35;
                cleanliness -= 30;
            } else if (tipe % 10 == 5) {
                energy -= 40;
                happines -= 45;
                cleanliness -= 40;
            }
            // startEmpty marks the simulated time at which both meters were below half and clears
            // only when both are back at or above half; a mixed state leaves it unchanged.
            if ((energy < (maxEnergy / 2)) && (cleanliness < (maxCleanliness / 2))) {
                if (startEmpty == 0) {
                    startEmpty = startTime;
                }
            } else if (energy >= (maxEnergy / 2) && cleanliness >= (maxCleanliness / 2)) {
                startEmpty = 0;
            }
            // Uses simulated timestamps: once startEmpty is four simulated days old, startSick is
            // set to the simulated time, not to now.
            if (startEmpty != 0 && (startTime - startEmpty) / 1000 >= 4 * 24 * 3600) {
                if (startSick == 0) {
                    startSick = startTime;
                }
            }
            // Thirty minutes in milliseconds.
            startTime += (30 * 60 * 1000);
            // cekCondition still measures startSick and startEmpty against the real clock, so its
            // sickness and death checks can trigger where the simulated checks above have not.
            condition = cekCondition();
        }
        if (energy < 0) {
            energy = 0;
        }
        if (happines < 0) {
            happines = 0;
        }
        if (cleanliness < 0) {
            cleanliness = 0;
        }
        // Leaves lastDecay less than 3 hours behind now, so the next decayIfDue() tick
        // continues where the simulation stopped.
        lastDecay = startTime;
    }

    /**
     * Whole hours since birth, truncated; 7199 seconds gives 1.
     */
    public int getAge() {
        long skrg = System.currentTimeMillis();
        return (int) ((skrg - waktuLahir) / 1000) / 3600;
    }

    /**
     * Formats the time left until the pet is timeWanted hours old as h:m:s without zero padding,
     * or 0:0:0 once that age is reached. With an age of 3599 seconds and timeWanted 2, 3601
     * seconds remain and the result is 1:0:1.
     */
    public String printLeftTime(int timeWanted) {
        long skrg = System.currentTimeMillis();
        int sisa = ((int) ((skrg - waktuLahir) / 1000));
        int lamatunggu = timeWanted * 3600;
        String ret = "";
        if (sisa >= lamatunggu) {
            return "0:0:0";
        }

        sisa = lamatunggu - sisa;

        int jam = sisa / 3600;
        ret += jam + ":";
        sisa -= (jam * 3600);
        int menit = sisa / 60;
        ret += menit + ":";
        sisa -= (menit * 60);
        int detik = sisa;

        ret += detik + "";

        return ret;
    }

    /**
     * Formats the age as h:m:s by removing whole hours from the elapsed time, then whole minutes.
     * For 3725 seconds that is 1 hour, leaving 125 seconds, then 2 minutes and 5 seconds, so
     * 1:2:5.
     */
    public String printAge() {
        long skrg = System.currentTimeMillis();
        String ret = "";

        int jam = (int) ((skrg - waktuLahir) / 1000) / 3600;
        skrg -= (jam * 3600L * 1000L);
        ret += jam + ":";
        int menit = (int) ((skrg - waktuLahir) / 1000) / 60;
        ret += menit + ":";
        skrg -= (menit * 60 * 1000);
        int detik = (int) ((skrg - waktuLahir) / 1000);
        ret += detik + "";

        return ret;
    }

    /**
     * Sets showEmot with delayEmot 50; hideEmot clears it and uses 100.
     */
    public void showEmot() {
        showEmot = true;
        delayEmot = 50;
    }

    public void hideEmot() {
        showEmot = false;
        delayEmot = 100;
    }

    /**
     * Both codes become 3; act has no branch for 3, and setIdle reads stateAnim 3 as asleep and
     * applies its wake-up penalty.
     */
    public void setSleep() {
        stateAnim = 3;
        state = 3;
    }

    /**
     * Both codes become 4, which act ignores, so the pet stands still; condition itself is not
     * changed here.
     */
    public void setSakit() {
        stateAnim = 4;
        state = 4;
    }

    /**
     * Returns the mood code and, as side effects, switches the animation through setSleep,
     * setSakit or setIdle, may clear startEmpty and may zero every meter. Checks run in order:
     * dead, asleep, sick, low energy, happy, angry. ret starts at 2, so the sick branch and a
     * failed sleep sub-check both return 2.
     */
    public int cekCondition() {
        int ret = 2;
        // Unlike the decay code, one meter at or above half is enough to clear startEmpty here.
        if (energy >= (maxEnergy / 2) || cleanliness >= (maxCleanliness / 2)) {
            startEmpty = 0;
        }
        //happy =1
        //angry=0
        //sakit=2
        //tidur=3
        if (startSick != 0 && (System.currentTimeMillis() - startSick) / 1000 >= 4 * 24 * 3600) {
            energy = 0;
            happines = 0;
            cleanliness = 0;
            ret = -1;//mati guys
        } else if (condition == -3 && ((hourNow >= 18 && hourNow <= 24) || (hourNow >= 0 && hourNow <= 6))) {
            //tidur
            setSleep();
            // A sleeper reports 4 for energy below half, otherwise 3, unless it has been empty for
            // four days or is already sick, in which case ret stays 2. Sleep is tested before
            // sickness, so setSleep runs either way.
            if (startEmpty == 0 || (startSick == 0 && ((System.currentTimeMillis() - startEmpty) / 1000 < 4 * 24 * 3600))) {
                ret = (energy < (maxEnergy / 2)) ? 4 : 3;
            }
        } else if (startEmpty != 0 && (startSick != 0 || ((System.currentTimeMillis() - startEmpty) / 1000 >= 4 * 24 * 3600))) {
            // The pet counts as sick once it has been empty for 4 days, even before decayIfDue()
            // has set startSick.
            setSakit();
        } else if (energy < (maxEnergy / 2)) {
            // condition still holds its previous value during this call, so a pet whose stateAnim
            // is 3 is woken here and pays setIdle's happiness penalty.
            setIdle();
            ret = 4;
        } else if (happines >= (maxHappiness / 2)) {
            setIdle();
            ret = 1;
        } else { //happines < (maxHappiness/2)) angry
            setIdle();
            ret = 0;
        }
        return ret;
    }

    /**
     * When at least three hours have passed since lastDecay, applies one decay step and returns
     * true; otherwise returns false and changes nothing. A single call applies one step however
     * long the gap, because lastDecay then moves to now, so a six-hour gap costs one step here but
     * several in catchUpLostTime.
     */
    public boolean decayIfDue() {
        boolean ret = true;
        if ((System.currentTimeMillis() - lastDecay) / 1000 >= 3 * 3600) {
            if (tipe % 10 == 0) {
                energy -= 5;
                happines -= 10;
                cleanliness -= 10;
            } else if (tipe % 10 == 1) {
                energy -= 20;
                happines -= 25;
                cleanliness -= 20;
            } else if (tipe % 10 == 2) {
                energy -= 30;
                happines -= 35;
                cleanliness -= 30;
            } else if (tipe % 10 == 3) {
                energy -= 30;
                happines -= 35;
                cleanliness -= 30;
            } else if (tipe % 10 == 4) {
                energy -= 30;
                happines -= 35;
                cleanliness -= 30;
            } else if (tipe % 10 == 5) {
                energy -= 40;
                happines -= 45;
                cleanliness -= 40;
            }
            // Same startEmpty rule as the catch-up, but stamped with the real current time.
            if ((energy < (maxEnergy / 2)) && (cleanliness < (maxCleanliness / 2))) {
                if (startEmpty == 0) {
                    startEmpty = System.currentTimeMillis();
                }
            } else if (energy >= (maxEnergy / 2) && cleanliness >= (maxCleanliness / 2)) {
                startEmpty = 0;
            }
            // Once startEmpty is four days old, startSick gets the current time; four more days
            // then make cekCondition return -1.
            if (startEmpty != 0 && (System.currentTimeMillis() - startEmpty) / 1000 >= 4 * 24 * 3600) {
                if (startSick == 0) {
                    startSick = System.currentTimeMillis();
                }
            }

            // Refreshed before cekCondition so its sleep check uses the current hour.
            hourNow = getTime();
            // Runs before clamping, so cekCondition sees the raw values; a negative meter still
            // counts as below half.
            condition = cekCondition();
            if (energy < 0) {
                energy = 0;
            }
            if (happines < 0) {
                happines = 0;
            }
            if (cleanliness < 0) {
                cleanliness = 0;
            }
            // Set to now rather than advanced by three hours, so the next step is due three hours
            // after this call.
            lastDecay = System.currentTimeMillis();
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Local hour, 0 to 23, from the shared Calendar in the default time zone.
     */
    public int getTime() {
        now.setTime(new Date(System.currentTimeMillis()));
        return now.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Codes 4 (low energy), -1 (dead) and any other unlisted value all read as HUNGRY.
     */
    public String getCondition() {
        String ret;
        switch (condition) {
            case 0:
                ret = "ANGRY";
                break;
            case 1:
                ret = "HAPPY";
                break;
            case 2:
                ret = "SICK";
                break;
            case 3:
                ret = "SLEEP";
                break;
            default:
                ret = "HUNGRY";
                break;
        }
        return ret;
    }

    /**
     * cekCondition calls this too. A pet that is sick but not sleeping keeps its current
     * animation. Waking a sleeping pet, sick or not, sets delayAwakened to 50, shows the emote
     * and takes a tenth of maxHappiness, floored at 0. With maxHappiness 500 that costs 50.
     */
    public void setIdle() {
        // A sick pet that is awake skips both branches and keeps its animation, but dLoncat and
        // the effect are still reset below.
        if (condition == 2 || stateAnim == 3) //kalo sakit atau tidur, gak boleh menampilkan animasi idle
        {
            if (stateAnim == 3) {
                if (condition != 2) //kalo tidur bsa bangun 
                {
                    // Idle for 10 to 34 as drawn; act switches to walking after cTime + 2 calls.
                    cTime = acak.nextInt(25) + 10;
                    stateAnim = 0;
                    state = 0;
                } else {
                    // A sick sleeper moves to the sick animation instead of idle, and still pays
                    // the wake-up cost below.
                    setSakit();
                }
                delayAwakened = 50;
                showEmot();
                happines -= (maxHappiness / 10);
                if (happines < 0) {
                    happines = 0;
                }
            }
        } else {
            cTime = acak.nextInt(25) + 10;
            stateAnim = 0;
            state = 0;
        }
        // The effect is kept while dEfek is still positive, so a countdown started by setHappy
        // survives a switch to idle.
        dLoncat = 0;
        if (dEfek <= 0) {
            stateEfek = 0;
            dEfek = 0;
        }
    }

    /**
     * Starts the happy state: act decreases dEfek once per call and, once it is spent, clears
     * stateEfek and recomputes condition. With dEfek 0 the next act call ends the state at once.
     */
    public void setHappy(int dEfek, int stateEfek) {
        this.dEfek = dEfek;
        this.stateEfek = stateEfek;
        state = 2;
        dLoncat = 0;
        stateAnim = 2;
    }

    /**
     * Draws dNaek from -15 to 14 and replaces 0 with 15, so the value is never zero and every walk
     * starts with vertical drift; a positive value moves up.
     */
    public void getNaek() {
        dNaek = acak.nextInt(30) - 15;
        if (dNaek == 0) {
            dNaek = 15;
        }
    }

    /**
     * Walks for 20 to 59 as drawn (cTime + 2 act calls), facing left or right with equal odds.
     */
    public void setWalk() {
        getNaek();
        cTime = acak.nextInt(40) + 20;
        stateAnim = 1;
        state = 1;
        ngadepKiri = (acak.nextInt(2) == 0);
        dLoncat = 3;
    }

    /**
     * Adds the gains for one level-up, chosen by the full tipe value. Units digits 0, 1 and 2 take
     * their meter gains from dataPlusBayi, dataPlusNormal and dataPlusGendut; digit 3 adds 50
     * energy and 30 to each other meter, and digits 4 and 5 add 30 to each. A tipe without a case
     * changes nothing. Every gain raises both the maximum and the current value.
     */
    private void plusStat() {
        //dataPlus: energi index 0-4, kesenangan 6-9, kebersihan 11-14, mentok setelah level 5
        switch (tipe) {
            case 0:
                maxHp += 3;
                str += 2;
                def += 1;
                agi += 1;
                intel += 1;
                // At level 1 this reads dataPlusBayi indices 0, 6 and 11, giving 50 energy, 200
                // happiness and 100 cleanliness; level 0 would make level - 1 a negative index.
                maxEnergy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 1:
                maxHp += 5;
                str += 5;
                def += 3;
                agi += 2;
                intel += 1;
                // With dataPlusNormal, level 2 reads energy 250, happiness 100 and cleanliness
                // 200; from level 5 on the indices stay at 4, 9 and 14, giving 200, 50 and 200.
                maxEnergy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 2:
                maxHp += 8;
                str += 3;
                def += 1;
                agi += 1;
                intel += 2;
                maxEnergy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 3:
                maxHp += 30;
                str += 3;
                def += 7;
                agi += 2;
                intel += 3;
                maxEnergy += 50;
                energy += 50;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 4:
                maxHp += 10;
                str += 5;
                def += 2;
                agi += 5;
                intel += 2;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 5:
                maxHp += 20;
                str += 2;
                def += 3;
                agi += 1;
                intel += 1;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            // Tens digits 3 to 7 repeat the same meter pattern by units digit and differ only in
            // their combat gains.
            case 30:
                maxHp += 6;
                str += 1;
                def += 2;
                agi += 1;
                intel += 1;
                maxEnergy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 31:
                maxHp += 12;

                str += 2;
                def += 4;
                agi += 2;
                intel += 2;
                maxEnergy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 32:
                maxHp += 15;

                str += 1;
                def += 2;
                agi += 1;
                intel += 2;
                maxEnergy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 33:
                maxHp += 50;

                str += 2;
                def += 10;
                agi += 2;
                intel += 2;
                maxEnergy += 50;
                energy += 50;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 34:
                maxHp += 30;

                str += 4;
                def += 6;
                agi += 3;
                intel += 2;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 35:
                maxHp += 40;

                str += 1;
                def += 2;
                agi += 1;
                intel += 1;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 40:
                maxHp += 3;

                str += 3;
                def += 1;
                agi += 3;
                intel += 2;
                maxEnergy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 41:
                maxHp += 9;

                str += 5;
                def += 2;
                agi += 5;
                intel += 4;
                maxEnergy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 42:
                maxHp += 15;

                str += 2;
                def += 4;
                agi += 2;
                intel += 2;
                maxEnergy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 43:
                maxHp += 30;

                str += 11;
                def += 5;
                agi += 4;
                intel += 4;
                maxEnergy += 50;
                energy += 50;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 44:
                maxHp += 25;

                str += 7;
                def += 8;
                agi += 3;
                intel += 4;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 45:
                maxHp += 60;

                str += 1;
                def += 2;
                agi += 1;
                intel += 1;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 50:
                maxHp += 10;

                str += 2;
                def += 3;
                agi += 1;
                intel += 2;
                maxEnergy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 51:
                maxHp += 40;

                str += 1;
                def += 5;
                agi += 1;
                intel += 3;
                maxEnergy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 52:
                maxHp += 10;

                str += 1;
                def += 1;
                agi += 1;
                intel += 1;
                maxEnergy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 53:
                maxHp += 100;
                str += 2;
                def += 15;
                agi += 1;
                intel += 3;
                maxEnergy += 50;
                energy += 50;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 54:
                maxHp += 80;
                str += 6;
                def += 8;
                agi += 2;
                intel += 3;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 55:
                maxHp += 50;
                str += 2;
                def += 1;
                agi += 1;
                intel += 2;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 60:
                maxHp += 15;
                str += 3;
                def += 5;
                agi += 4;
                intel += 4;
                maxEnergy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 61:
                maxHp += 40;
                str += 8;
                def += 15;
                agi += 7;
                intel += 6;
                maxEnergy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 62:
                maxHp += 20;
                str += 5;
                def += 7;
                agi += 2;
                intel += 4;
                maxEnergy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 63:
                maxHp += 120;
                str += 12;
                def += 25;
                agi += 9;
                intel += 10;
                maxEnergy += 50;
                energy += 50;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 64:
                maxHp += 120;
                str += 15;
                def += 20;
                agi += 9;
                intel += 10;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 65:
                maxHp += 70;
                str += 10;
                def += 15;
                agi += 6;
                intel += 5;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 70:
                maxHp += 15;
                str += 5;
                def += 3;
                agi += 4;
                intel += 4;
                maxEnergy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 71:
                maxHp += 40;
                str += 15;
                def += 8;
                agi += 7;
                intel += 6;
                maxEnergy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 72:
                maxHp += 20;
                str += 7;
                def += 5;
                agi += 2;
                intel += 4;
                maxEnergy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 73:
                maxHp += 120;
                str += 25;
                def += 12;
                agi += 9;
                intel += 10;
                maxEnergy += 50;
                energy += 50;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 74:
                maxHp += 120;
                str += 20;
                def += 15;
                agi += 9;
                intel += 10;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 75:
                maxHp += 70;
                str += 15;
                def += 10;
                agi += 6;
                intel += 5;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;

            // Tens digits 1 and 2 follow the same pattern; their place after 75 in the switch does
            // not change which case matches.
            case 10:
                maxHp += 3;
                str += 2;
                def += 1;
                agi += 2;
                intel += 1;
                maxEnergy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 11:
                maxHp += 6;
                str += 3;
                def += 3;
                agi += 4;
                intel += 2;
                maxEnergy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 12:
                maxHp += 9;
                str += 2;
                def += 1;
                agi += 2;
                intel += 2;
                maxEnergy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 13:
                maxHp += 40;
                str += 2;
                def += 4;
                agi += 5;
                intel += 3;
                maxEnergy += 50;
                energy += 50;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 14:
                maxHp += 25;
                str += 4;
                def += 1;
                agi += 9;
                intel += 2;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 15:
                maxHp += 30;
                str += 1;
                def += 2;
                agi += 3;
                intel += 1;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 20:
                maxHp += 4;
                str += 1;
                def += 2;
                agi += 1;
                intel += 3;
                maxEnergy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusBayi[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusBayi[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusBayi[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 21:
                maxHp += 7;
                str += 2;
                def += 4;
                agi += 1;
                intel += 5;
                maxEnergy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusNormal[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusNormal[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusNormal[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 22:
                maxHp += 10;
                str += 1;
                def += 3;
                agi += 1;
                intel += 3;
                maxEnergy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                energy += dataPlusGendut[level - 1 >= 4 ? 4 : level - 1];
                maxHappiness += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                happines += dataPlusGendut[level - 1 >= 4 ? 9 : level + 5];
                maxCleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                cleanliness += dataPlusGendut[level - 1 >= 4 ? 14 : level + 10];
                break;
            case 23:
                maxHp += 35;
                str += 1;
                def += 5;
                agi += 2;
                intel += 8;
                maxEnergy += 50;
                energy += 50;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 24:
                maxHp += 15;
                str += 3;
                def += 1;
                agi += 5;
                intel += 5;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
            case 25:
                maxHp += 25;
                str += 1;
                def += 2;
                agi += 1;
                intel += 4;
                maxEnergy += 30;
                energy += 30;
                maxHappiness += 30;
                happines += 30;
                maxCleanliness += 30;
                cleanliness += 30;
                break;
        }
    }

    /**
     * Subtracts gained exp from the amount still needed, then levels up while that amount is zero
     * or less. Each level adds level * 15 back and, for units digits other than 0, also (level -
     * 5) * 50, which is negative below level 5 and can chain levels: tipe 1 at level 2 needing 10
     * and given 30 goes to -20, then to -75 at level 3, -65 at level 4 and 10 at level 5.
     */
    public void getExp(int exp) {
        isLevelUp = false;
        this.exp -= exp;
        while (this.exp <= 0) {
            level++;
            plusStat();
            this.exp += (level * 15);
            if (tipe % 10 != 0) {
                this.exp += (level - 5) * 50;
            }
            isLevelUp = true;
        }
    }

    /**
     * Integer percentage, truncated: 150 of 400 gives 37. A maxCleanliness of 0 throws
     * ArithmeticException.
     */
    public int getPercentageCleanliness() {
        return (cleanliness * 100) / (maxCleanliness);
    }

    /**
     * Same truncated percentage for happiness; a maxHappiness of 0 throws ArithmeticException.
     */
    public int getPercentageHappiness() {
        return (happines * 100) / (maxHappiness);
    }

    /**
     * Advances the current state by one step. While walking, y stays between baseYAtas and
     * baseYBawah, and the horizontal limits move inward the higher the pet is above the ground.
     */
    public void act() {

        switch (state) {
            case 0:
                // Post-decrement: the test sees the old value, so cTime 10 switches to walking on
                // the 12th call.
                if (cTime--
                        < 0) {
                    setWalk();
                }

                break;
            case 1:
                // Moves 2 pixels per call and reverses at the top or ground line; once dNaek
                // reaches 0, vertical movement stops for the rest of the walk.
                if (dNaek
                        > 0) {
                    y -=
                            2;
                    dNaek--;

                    if (y
                            <= baseYAtas) {
                        dNaek *=
                                -1;
                        y = baseYAtas;
                    }
                } else if (dNaek
                        < 0) {
                    y +=
                            2;
                    dNaek
                            ++;
                    if (y
                            >= baseYBawah) {
                        dNaek *=
                                -1;
                        y = baseYBawah;
                    }
                }
                // With baseYBawah 127 and y 107 (20 pixels up), the left limit is 23 and the right
                // limit is 297 - width; reaching either limit turns the pet around.
                if (ngadepKiri) {
                    x -=
                            vx;
                    if (x
                            <= baseYBawah - y + 3) {
                        x = baseYBawah - y + 3;
                        ngadepKiri =
                                false;
                    }
                } else {
                    x +=
                            vx;
                    if (x
                            >= 317 - width - (baseYBawah - y)) {
                        x = 317 - width - (baseYBawah - y);
                        ngadepKiri =
                                true;
                    }
                }
                // Only units digit 0 cycles dLoncat; other types keep the 3 that setWalk set.
                if (tipe
                        % 10 == 0)
                {
                    dLoncat--;
                    if (dLoncat
                            <= -3) {
                        dLoncat = 3;
                    }
                }

                // Same post-decrement countdown as idle, ending the walk after cTime + 2 calls.
                if (cTime-- < 0) {
                    setIdle();
                }

                break;
            case 2:
                // While the effect runs, only dEfek changes; once it is spent, condition is
                // recomputed and the pet gets the sick animation or goes idle.
                if (dEfek > 0) {
                    dEfek--;
                } else {
                    stateEfek = 0;
                    this.condition = cekCondition();
                    if (this.condition == 2) {
                        setSakit();
                    } else {
                        setIdle();
                    }
                }
                break;
            // Drains one energy per call and falls into default; energy is not clamped here.
            case 6:
                energy--;
            default:
                break;
        }
    }
}
