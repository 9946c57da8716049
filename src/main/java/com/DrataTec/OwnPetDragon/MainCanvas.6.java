package com.DrataTec.OwnPetDragon;
import android.hardware.SensorEventListener;
import android.widget.TextView;
import com.engine.Graphics;
import com.engine.Image;
import com.engine.Screen;
import com.renrotia.AndroidSprite;
import com.google.android.gms.common.api.GoogleApiClient;

// Draws the player's pet battle sprites and their hit effects, chosen by the pet type and
// animation state, and then advances the player's battle state.
public class MainCanvas extends Screen implements  TextView.OnEditorActionListener, SensorEventListener,
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
    private Pet pet;
    private PetBattle player;
    private PetBattle foe;
    private Shoot shoot;

    private Image bayBayi;
    private Image bayangan;

    private AndroidSprite bayiIdleBat;
    private AndroidSprite bayiJalan;
    private AndroidSprite bayiAttack;
    private AndroidSprite bayiNembak;
    private AndroidSprite bayiDamaged;
    private AndroidSprite bayiSakit;

    private AndroidSprite bintang;
    private AndroidSprite efekApi;
    private AndroidSprite efekListrik;
    private AndroidSprite efekAir;
    private AndroidSprite efekDaun;
    private AndroidSprite efekTembakanBatu;
    private AndroidSprite efekTembakanSky;
    private AndroidSprite efekTembakanDark;
    private AndroidSprite efekTembakanLight;
    private Graphics gImage;

    /**
     * Draws one frame of the player's pet and then advances it. tipe%10 picks the body form: 0
     * uses its own sprite offsets, and every other form shares the default branch. tipe/10 is
     * passed to the shot as its element. Any stateAnim outside 0 to 13 draws nothing, but act()
     * still runs.
     */
    private void drawPetBattleBT(){
        // Example: tipe 23 gives form 3 and element 2, so it takes the default branch and fires
        // shots of tier 3.
        switch (player.tipe%10){
            case 0:
                // element type 4 gets no shadow
                if(player.tipe/10!= 4) gImage.drawImage(bayBayi, player.x+player.width/2-14, player.baseY+player.height-3, 0);
                switch (player.stateAnim){
                    case 0:
                        // The sprite objects are shared across states, and form 0 uses transform 2
                        // for idle and walk. Every state therefore sets its own transform each
                        // frame, or it would inherit the last one used.
                        bayiIdleBat.setTransform(2);
                        bayiIdleBat.setRefPixelPosition(player.x, player.y);
                        bayiIdleBat.nextFrame();
                        bayiIdleBat.paint(gImage);
                        break;
                    case 1:
                        bayiJalan.setTransform(2);
                        // The sprite is raised by twice dLoncat; for example, dLoncat 5 lifts it
                        // 10 px. Frame 0 is shown while dLoncat is above zero, and frame 1 at zero
                        // or below. The frame is chosen here instead of being advanced.
                        bayiJalan.setRefPixelPosition(player.x, player.y-player.dLoncat*2);
                        if(player.dLoncat>0) bayiJalan.setFrame(0);
                        else bayiJalan.setFrame(1);
                        bayiJalan.paint(gImage);
                        break;
                    case 2:
                        bayiAttack.setTransform(0);
                        bayiAttack.setRefPixelPosition(player.x, player.y);
                        bayiAttack.nextFrame();
                        bayiAttack.paint(gImage);
                        // This check runs after nextFrame(), so it tests the frame just painted.
                        // Form 0 ends its attack on frame 2, while other forms wait for frame 3.
                        // The melee hit on foe is applied at that moment, together with the switch
                        // to idle.
                        if(bayiAttack.getFrame()==2){
                            player.setIdle();
                            foe.setKedamage(player.str, 0);
                        }
                        break;
                    case 3:
                        bayiNembak.setTransform(0);
                        bayiNembak.setRefPixelPosition(player.x, player.y);
                        bayiNembak.nextFrame();
                        bayiNembak.paint(gImage);
                        // Same as the melee case, but here the player is set to idle and state is
                        // set to -1 before setShoot. Form 0 fires on frame 2 and other forms on
                        // frame 3.
                        if(bayiNembak.getFrame()==2){
                            player.setIdle();
                            player.state = -1;
                            shoot.setShoot(player.x + player.height, player.y, player.tipe/10, player.str+player.intel, 33, false,
                                    (player.tipe%10==3 || player.tipe%10==4 ? 3:(player.tipe%10==1 || player.tipe%10==5 ? 2:1)));
                        }
                        break;
                    case 4:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        // The damaged pose is painted without nextFrame(), so it holds its current
                        // frame. Only the overlay animates.
                        bayiDamaged.paint(gImage);

                        // Hit overlays sit 33 px in from the right edge of the player box. For
                        // form 0 they stay level with player.y.
                        bintang.setRefPixelPosition(player.x+player.width-33, player.y);
                        bintang.nextFrame();
                        bintang.paint(gImage);
                        break;
                    case 5:
                        bayiSakit.setTransform(0);
                        bayiSakit.setRefPixelPosition(player.x, player.y);
                        bayiSakit.nextFrame();
                        bayiSakit.paint(gImage);
                        break;
                    case 6:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekApi.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekApi.nextFrame();
                        efekApi.paint(gImage);
                        break;
                    case 7:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekListrik.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekListrik.nextFrame();
                        efekListrik.paint(gImage);
                        break;
                    case 8:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekAir.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekAir.nextFrame();
                        efekAir.paint(gImage);
                        break;
                    case 9:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekDaun.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekDaun.nextFrame();
                        efekDaun.paint(gImage);
                        break;
                    case 10:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanSky.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekTembakanSky.nextFrame();
                        efekTembakanSky.paint(gImage);
                        break;
                    case 11:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanBatu.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekTembakanBatu.nextFrame();
                        efekTembakanBatu.paint(gImage);
                        break;
                    case 12:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanLight.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekTembakanLight.nextFrame();
                        efekTembakanLight.paint(gImage);
                        break;
                    case 13:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanDark.setRefPixelPosition(player.x+player.width-33, player.y);
                        efekTembakanDark.nextFrame();
                        efekTembakanDark.paint(gImage);
                        break;
                }
                break;
            default:
                // The shadow is centred at x+width/2 minus 29 and sits 8 px above the box bottom,
                // measured from baseY rather than y. A jump therefore lifts the sprite but not its
                // shadow. For example, x 100 and width 64 put it at 103.
                if(player.tipe/10!= 4) gImage.drawImage(bayangan, player.x+player.width/2-29, player.baseY+player.height-8, 0);
                switch (player.stateAnim){
                    case 0:
                        bayiIdleBat.setTransform(0);
                        bayiIdleBat.setRefPixelPosition(player.x, player.y);
                        bayiIdleBat.nextFrame();
                        bayiIdleBat.paint(gImage);
                        break;
                    case 1:
                        bayiJalan.setTransform(0);
                        // The walk sprite is aligned to the bottom-right of the player box using
                        // pet's size. For example, a player width of 80 and a pet width of 60
                        // shift it 20 px right.
                        bayiJalan.setRefPixelPosition(player.x+(player.width-pet.width), player.y+(player.height-pet.height));
                        bayiJalan.nextFrame();
                        bayiJalan.paint(gImage);
                        break;
                    case 2:
                        bayiAttack.setTransform(0);
                        bayiAttack.setRefPixelPosition(player.x, player.y);
                        bayiAttack.nextFrame();
                        bayiAttack.paint(gImage);
                        if(bayiAttack.getFrame()==3){
                            player.setIdle();
                            foe.setKedamage(player.str, 0);
                        }
                        break;
                    case 3:
                        bayiNembak.setTransform(0);
                        bayiNembak.setRefPixelPosition(player.x, player.y);
                        bayiNembak.nextFrame();
                        bayiNembak.paint(gImage);
                        if(bayiNembak.getFrame()==3){
                            player.setIdle();
                            player.state = -1;
                            // Shot tier comes from the body form: forms 3 or 4 give 3, forms 1 or
                            // 5 give 2, and all others give 1. Shot power is str+intel. Unlike
                            // form 0, which fires from player.y, the shot starts 33 px above the
                            // bottom of the player box.
                            shoot.setShoot(player.x + player.height, player.y + player.height - 33, player.tipe/10, player.intel+player.str,
                                    33, false,(player.tipe%10==3 || player.tipe%10==4 ? 3:(player.tipe%10==1 || player.tipe%10==5 ? 2:1)));
                        }
                        break;
                    case 4:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        bintang.setRefPixelPosition(player.x+player.width-33, player.y);
                        bintang.nextFrame();
                        bintang.paint(gImage);
                        break;
                    case 5:
                        bayiSakit.setTransform(0);
                        bayiSakit.setRefPixelPosition(player.x, player.y);
                        bayiSakit.nextFrame();
                        bayiSakit.paint(gImage);
                        break;
                    case 6:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        // In this branch the overlays are also dropped to 33 px above the bottom
                        // of the box. The x inset varies by effect (33, 31, 24 or 25). The rock,
                        // light and dark overlays stay at player.y.
                        efekApi.setRefPixelPosition(player.x+player.width-33, player.y+player.height-33);
                        efekApi.nextFrame();
                        efekApi.paint(gImage);
                        break;
                    case 7:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekListrik.setRefPixelPosition(player.x+player.width-31, player.y+player.height-33);
                        efekListrik.nextFrame();
                        efekListrik.paint(gImage);
                        break;
                    case 8:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekAir.setRefPixelPosition(player.x+player.width-24, player.y+player.height-33);
                        efekAir.nextFrame();
                        efekAir.paint(gImage);
                        break;
                    case 9:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekDaun.setRefPixelPosition(player.x+player.width-25, player.y+player.height-33);
                        efekDaun.nextFrame();
                        efekDaun.paint(gImage);
                        break;
                    case 10:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanSky.setRefPixelPosition(player.x+player.width-25, player.y+player.height-33);
                        efekTembakanSky.nextFrame();
                        efekTembakanSky.paint(gImage);
                        break;
                    case 11:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanBatu.setRefPixelPosition(player.x+player.width-25, player.y);
                        efekTembakanBatu.nextFrame();
                        efekTembakanBatu.paint(gImage);
                        break;
                    case 12:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanLight.setRefPixelPosition(player.x+player.width-25, player.y);
                        efekTembakanLight.nextFrame();
                        efekTembakanLight.paint(gImage);
                        break;
                    case 13:
                        bayiDamaged.setTransform(0);
                        bayiDamaged.setRefPixelPosition(player.x, player.y);
                        bayiDamaged.paint(gImage);

                        efekTembakanDark.setRefPixelPosition(player.x+player.width-25, player.y);
                        efekTembakanDark.nextFrame();
                        efekTembakanDark.paint(gImage);
                        break;
                }
                break;
        }

        // act() runs after drawing, so the setIdle() and state changes made above take effect
        // within the same frame.
        player.act();
    }
}
