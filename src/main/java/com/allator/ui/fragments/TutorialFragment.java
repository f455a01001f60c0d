/*
 * Shows one tutorial page chosen by the integer argument num. For values 1 to 4 it hides all four
 * ring images, shows the ring with the same number and sets the matching loop drawable. The main
 * picture is then looked up by name among the drawables and loaded into imageViewTut with Glide.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.allator.R;

public class TutorialFragment extends Fragment {


    ImageView ringImage1, ringImage2, ringImage3, ringImage4;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tutorial, container, false);

        ImageView iv = root.findViewById(R.id.imageViewTut);
        ImageView ivLoop = root.findViewById(R.id.ivLoop);
        ringImage1 = root.findViewById(R.id.ivRing1);
        ringImage2 = root.findViewById(R.id.ivRing2);
        ringImage3 = root.findViewById(R.id.ivRing3);
        ringImage4 = root.findViewById(R.id.ivRing4);

        // getInt gives 0 when the key is absent. Any value outside 1 to 4 skips the switch and
        // leaves the rings and the loop image as the layout defines them.
        int num = getArguments().getInt("num");

        switch (num) {
            case 1:
                hide();
                ringImage1.setVisibility(View.VISIBLE);
                ivLoop.setImageResource(R.drawable.ic_loop_tut1);
                break;
            case 2:
                hide();
                ringImage2.setVisibility(View.VISIBLE);
                ivLoop.setImageResource(R.drawable.ic_loop_tut2);
                break;
            case 3:
                hide();
                ringImage3.setVisibility(View.VISIBLE);
                ivLoop.setImageResource(R.drawable.ic_loop_tut3);
                break;
            case 4:
                hide();
                ringImage4.setVisibility(View.VISIBLE);
                ivLoop.setImageResource(R.drawable.ic_loop_tut4);
                break;
        }

        String name = "ic_tut" + num;   //* получить имя вида ic_tut2, ic_tut3 и т.д.
        // For num 3 the name is ic_tut3. getIdentifier returns 0 when no drawable has that name.
        int imageResource = getResources().getIdentifier( //* получить image ресурс из папки drawable по имени
                name, "drawable", getContext().getPackageName()
        );

        Glide.with(this).load(imageResource).into(iv); //* присоединить этот ресурс к ImageView

        return root;
    }

    /**
     * Called before each case shows its own ring, so only the chosen ring is visible afterwards.
     */
    private void hide() {
        ringImage1.setVisibility(View.GONE);
        ringImage2.setVisibility(View.GONE);
        ringImage3.setVisibility(View.GONE);
        ringImage4.setVisibility(View.GONE);
    }


}
