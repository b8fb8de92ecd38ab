/*
 * Shows a star tally for a PK result as one of seven prebuilt rows inflated from
 * PkResultStarViewBinding. A caller first picks the row with setMax, which stores the maximum in
 * maxStars and makes that row visible. It then calls setStar, which reads maxStars to decide which
 * row's icons to repaint. Rows 1 to 6 hold that many icons and are filled left to right, with
 * pk_star_p for earned stars and pk_star_n for the rest. Row 0 shows one lit star beside a text
 * count. The row layout and icons come from the binding's layout; this class only toggles
 * visibility and swaps images.
 */
package com.lorvedor.sdk.viewlibrary.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lorvedor.sdk.viewlibrary.databinding.PkResultStarViewBinding
import app.res2.DrawableIds as Drawables

/**
 * Only the two-argument constructor exists, so the view is created by XML inflation or by code
 * that passes an AttributeSet, which may be null.
 */
class PkResultStarView : ConstraintLayout {

    /**
     * Inflated with attachToParent true, so the row views become children of this ConstraintLayout
     * during construction. Property initializers run after the super call, so context is already
     * set here.
     */
    private val binding = PkResultStarViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(
        context: Context,
        attrs: AttributeSet?) : super(context, attrs)

    /**
     * Defers entirely to ConstraintLayout's measurement; no custom sizing is applied.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Selects which row setStar paints. It starts at 1, so calling setStar before any setMax
     * drives row 1's single icon, even if row 1 was never made visible.
     */
    private var maxStars = 1

    // Shows the star row matching the given maximum; other rows are left untouched.
    fun setMax(max: Int) {
        // Stored before the visibility switch, so any value, even one outside 0..6, becomes the
        // mode for setStar. For such a value, setStar matches no branch and changes nothing.
        maxStars = max
        // Visibility only ever goes to true here. For example, setMax(4) followed by setMax(2)
        // leaves both row 4 and row 2 shown, while setStar paints only row 2.
        when (max) {
            0 -> binding.type0.isVisible = true
            1 -> binding.type1.isVisible = true
            2 -> binding.type2.isVisible = true
            3 -> binding.type3.isVisible = true
            4 -> binding.type4.isVisible = true
            5 -> binding.type5.isVisible = true
            6 -> binding.type6.isVisible = true
        }
    }

    // Lights the first [star] icons of the active row; row 0 shows a single star with a count.
    fun setStar(star: Int) {
        // Branches on maxStars from the latest setMax. For a star count the row can hold, each
        // case assigns every icon in the row, so repainting with a lower count also dims stars lit
        // earlier. For example, with maxStars 3, setStar(2) then setStar(1) ends with type31 lit
        // and type32, type33 unlit.
        when (maxStars) {
            // Row 0 has no capacity limit. The icon is always the lit one and the count is shown
            // as text, so any star value, including negative or large ones, is displayed as given.
            0 -> {
                binding.type00.setImageResource(Drawables.pk_star_p)
                // The label is built by string interpolation, so star 7 shows " x 7", with the
                // leading space separating it from the icon.
                binding.type0Info.setText(" x $star")
            }
            1 -> {
                // A star count above the row's size, or below 0, matches no inner branch, so the
                // icons keep whatever images they had. The same holds for every row below.
                when (star) {
                    0 -> binding.type11.setImageResource(Drawables.pk_star_n)
                    1 -> binding.type11.setImageResource(Drawables.pk_star_p)
                }
            }
            2 -> {
                // Two-icon row: the first star icons get pk_star_p and the rest pk_star_n. For
                // example, star 1 lights type21 and dims type22.
                when (star) {
                    0 -> {
                        binding.type21.setImageResource(Drawables.pk_star_n)
                        binding.type22.setImageResource(Drawables.pk_star_n)
                    }
                    1 -> {
                        binding.type21.setImageResource(Drawables.pk_star_p)
                        binding.type22.setImageResource(Drawables.pk_star_n)
                    }
                    2 -> {
                        binding.type21.setImageResource(Drawables.pk_star_p)
                        binding.type22.setImageResource(Drawables.pk_star_p)
                    }
                }
            }
            3 -> {
                // Three-icon row. For example, star 2 gives lit, lit, unlit across type31, type32,
                // type33.
                when (star) {
                    0 -> {
                        binding.type31.setImageResource(Drawables.pk_star_n)
                        binding.type32.setImageResource(Drawables.pk_star_n)
                        binding.type33.setImageResource(Drawables.pk_star_n)
                    }
                    1 -> {
                        binding.type31.setImageResource(Drawables.pk_star_p)
                        binding.type32.setImageResource(Drawables.pk_star_n)
                        binding.type33.setImageResource(Drawables.pk_star_n)
                    }
                    2 -> {
                        binding.type31.setImageResource(Drawables.pk_star_p)
                        binding.type32.setImageResource(Drawables.pk_star_p)
                        binding.type33.setImageResource(Drawables.pk_star_n)
                    }
                    // Star 3 equals the row size, so all three icons are lit.
                    3 -> {
                        binding.type31.setImageResource(Drawables.pk_star_p)
                        binding.type32.setImageResource(Drawables.pk_star_p)
                        binding.type33.setImageResource(Drawables.pk_star_p)
                    }
                }
            }
            4 -> {
                // Four-icon row, following the same prefix rule: star k, for k from 0 to 4, lights
                // type41 through type4k and dims the remaining icons.
                when (star) {
                    0 -> {
                        binding.type41.setImageResource(Drawables.pk_star_n)
                        binding.type42.setImageResource(Drawables.pk_star_n)
                        binding.type43.setImageResource(Drawables.pk_star_n)
                        binding.type44.setImageResource(Drawables.pk_star_n)
                    }
                    1 -> {
                        binding.type41.setImageResource(Drawables.pk_star_p)
                        binding.type42.setImageResource(Drawables.pk_star_n)
                        binding.type43.setImageResource(Drawables.pk_star_n)
                        binding.type44.setImageResource(Drawables.pk_star_n)
                    }
                    2 -> {
                        binding.type41.setImageResource(Drawables.pk_star_p)
                        binding.type42.setImageResource(Drawables.pk_star_p)
                        binding.type43.setImageResource(Drawables.pk_star_n)
                        binding.type44.setImageResource(Drawables.pk_star_n)
                    }
                    // Star 3 of 4 leaves only type44 dimmed.
                    3 -> {
                        binding.type41.setImageResource(Drawables.pk_star_p)
                        binding.type42.setImageResource(Drawables.pk_star_p)
                        binding.type43.setImageResource(Drawables.pk_star_p)
                        binding.type44.setImageResource(Drawables.pk_star_n)
                    }
                    4 -> {
                        binding.type41.setImageResource(Drawables.pk_star_p)
                        binding.type42.setImageResource(Drawables.pk_star_p)
                        binding.type43.setImageResource(Drawables.pk_star_p)
                        binding.type44.setImageResource(Drawables.pk_star_p)
                    }
                }
            }
            5 -> {
                // Five-icon row. For example, star 3 lights type51 to type53 and dims type54 and
                // type55. Each branch writes every image explicitly, so a change to the icon
                // resources has to be repeated in every branch of every row.
                when (star) {
                    0 -> {
                        binding.type51.setImageResource(Drawables.pk_star_n)
                        binding.type52.setImageResource(Drawables.pk_star_n)
                        binding.type53.setImageResource(Drawables.pk_star_n)
                        binding.type54.setImageResource(Drawables.pk_star_n)
                        binding.type55.setImageResource(Drawables.pk_star_n)
                    }
                    1 -> {
                        binding.type51.setImageResource(Drawables.pk_star_p)
                        binding.type52.setImageResource(Drawables.pk_star_n)
                        binding.type53.setImageResource(Drawables.pk_star_n)
                        binding.type54.setImageResource(Drawables.pk_star_n)
                        binding.type55.setImageResource(Drawables.pk_star_n)
                    }
                    2 -> {
                        binding.type51.setImageResource(Drawables.pk_star_p)
                        binding.type52.setImageResource(Drawables.pk_star_p)
                        binding.type53.setImageResource(Drawables.pk_star_n)
                        binding.type54.setImageResource(Drawables.pk_star_n)
                        binding.type55.setImageResource(Drawables.pk_star_n)
                    }
                    3 -> {
                        binding.type51.setImageResource(Drawables.pk_star_p)
                        binding.type52.setImageResource(Drawables.pk_star_p)
                        binding.type53.setImageResource(Drawables.pk_star_p)
                        binding.type54.setImageResource(Drawables.pk_star_n)
                        binding.type55.setImageResource(Drawables.pk_star_n)
                    }
                    // Star 4 of 5 leaves only the last icon, type55, dimmed.
                    4 -> {
                        binding.type51.setImageResource(Drawables.pk_star_p)
                        binding.type52.setImageResource(Drawables.pk_star_p)
                        binding.type53.setImageResource(Drawables.pk_star_p)
                        binding.type54.setImageResource(Drawables.pk_star_p)
                        binding.type55.setImageResource(Drawables.pk_star_n)
                    }
                    5 -> {
                        binding.type51.setImageResource(Drawables.pk_star_p)
                        binding.type52.setImageResource(Drawables.pk_star_p)
                        binding.type53.setImageResource(Drawables.pk_star_p)
                        binding.type54.setImageResource(Drawables.pk_star_p)
                        binding.type55.setImageResource(Drawables.pk_star_p)
                    }
                }
            }
            6 -> {
                // Six-icon row, the largest one handled. Star 6 lights type61 to type66, and a
                // star of 7 or more repaints nothing.
                when (star) {
                    0 -> {
                        binding.type61.setImageResource(Drawables.pk_star_n)
                        binding.type62.setImageResource(Drawables.pk_star_n)
                        binding.type63.setImageResource(Drawables.pk_star_n)
                        binding.type64.setImageResource(Drawables.pk_star_n)
                        binding.type65.setImageResource(Drawables.pk_star_n)
                        binding.type66.setImageResource(Drawables.pk_star_n)
                    }
                    1 -> {
                        binding.type61.setImageResource(Drawables.pk_star_p)
                        binding.type62.setImageResource(Drawables.pk_star_n)
                        binding.type63.setImageResource(Drawables.pk_star_n)
                        binding.type64.setImageResource(Drawables.pk_star_n)
                        binding.type65.setImageResource(Drawables.pk_star_n)
                        binding.type66.setImageResource(Drawables.pk_star_n)
                    }
                    // Star 2 of 6: type61 and type62 lit, type63 to type66 dimmed.
                    2 -> {
                        binding.type61.setImageResource(Drawables.pk_star_p)
                        binding.type62.setImageResource(Drawables.pk_star_p)
                        binding.type63.setImageResource(Drawables.pk_star_n)
                        binding.type64.setImageResource(Drawables.pk_star_n)
                        binding.type65.setImageResource(Drawables.pk_star_n)
                        binding.type66.setImageResource(Drawables.pk_star_n)
                    }
                    3 -> {
                        binding.type61.setImageResource(Drawables.pk_star_p)
                        binding.type62.setImageResource(Drawables.pk_star_p)
                        binding.type63.setImageResource(Drawables.pk_star_p)
                        binding.type64.setImageResource(Drawables.pk_star_n)
                        binding.type65.setImageResource(Drawables.pk_star_n)
                        binding.type66.setImageResource(Drawables.pk_star_n)
                    }
                    // Star 4 of 6: the first four icons lit, type65 and type66 dimmed.
                    4 -> {
                        binding.type61.setImageResource(Drawables.pk_star_p)
                        binding.type62.setImageResource(Drawables.pk_star_p)
                        binding.type63.setImageResource(Drawables.pk_star_p)
                        binding.type64.setImageResource(Drawables.pk_star_p)
                        binding.type65.setImageResource(Drawables.pk_star_n)
                        binding.type66.setImageResource(Drawables.pk_star_n)
                    }
                    5 -> {
                        binding.type61.setImageResource(Drawables.pk_star_p)
                        binding.type62.setImageResource(Drawables.pk_star_p)
                        binding.type63.setImageResource(Drawables.pk_star_p)
                        binding.type64.setImageResource(Drawables.pk_star_p)
                        binding.type65.setImageResource(Drawables.pk_star_p)
                        binding.type66.setImageResource(Drawables.pk_star_n)
                    }
                    // Full row: every icon gets pk_star_p.
                    6 -> {
                        binding.type61.setImageResource(Drawables.pk_star_p)
                        binding.type62.setImageResource(Drawables.pk_star_p)
                        binding.type63.setImageResource(Drawables.pk_star_p)
                        binding.type64.setImageResource(Drawables.pk_star_p)
                        binding.type65.setImageResource(Drawables.pk_star_p)
                        binding.type66.setImageResource(Drawables.pk_star_p)
                    }
                }

            }
        }
    }

}
