/*
 * Circular info widget that inflates a configurable layout into itself and fills its centre, upper
 * and lower text views from a RoundInfo. The constructor reads the layout, initial texts and color
 * from XML attributes, then calls inflateViews before setContent, since setContent writes to the
 * view fields that inflateViews looks up. setContent can be called again later to replace the
 * displayed values.
 */
package com.ixdalio.hino.views.circleinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmeto.hino.R;

import app.roundinfo.RoundInfo;

public class CircleInfoView extends RelativeLayout
{
    // 画面に表示されるサークルと文字列のビュー
    public TextView mainTextView;
    public TextView nullValueTextView;
    public TextView upTextView;
    public TextView downTextView;

    /**
     * Must be set before inflateViews runs, since that method inflates whatever this holds.
     */
    public int layoutResId;

    public CircleInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleInfoView, 0, 0);
        try {
            layoutResId = typedArray.getResourceId(0, 0);
            // A missing attribute reads as 0, which falls back to the default circle layout.
            layoutResId = layoutResId == 0 ? R.layout.view_circle_info : layoutResId;

            inflateViews(context);

            // Attribute indices 2, 4, 1 and 3 supply centre, upper and lower text and the color;
            // an undefined string attribute arrives as null, which setContent treats as hidden.
            RoundInfo roundInfo = new RoundInfo(
                    typedArray.getString(2),        // テキスト(中央)
                    typedArray.getString(4),        // テキスト(上)
                    typedArray.getString(1),        // テキスト(下)
                    typedArray.getColor(3, 0));     // テキストカラー

            setContent(roundInfo);
        }
        finally {
            typedArray.recycle();
        }
    }

    // ビューインフレート
    public final void inflateViews(Context context)
    {
        // Inflating with this as root attaches the layout as children, so the findViewById calls
        // below search the new content.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutResId, this);

        mainTextView = (TextView)findViewById(R.id.textview_main);
        nullValueTextView = (TextView)findViewById(R.id.textview_null_value);
        upTextView = (TextView)findViewById(R.id.textview_up);
        downTextView = (TextView)findViewById(R.id.textview_down);
    }

    public void setContent(RoundInfo conf)
    {
        // 文字色
        if (conf.textColor == 0)
        {
            // A color of 0, which is also the unset attribute default, becomes white, and the
            // RoundInfo passed in is changed in place.
            conf.textColor = getResources().getColor(android.R.color.white);
        }

        // 中央
        if (conf.mainText != null)
        {
            // 中央のテキストを表示。n/a文字列は小文字
            mainTextView.setText(TextUtils.isEmpty(conf.mainText) ? "n/a" : conf.mainText);         // ヌル文字列の場合、n/aの小文字を入れるため

            // n/aのときは、別のテキストカラーを取得
            mainTextView.setTextColor(TextUtils.isEmpty(conf.mainText) ?
                    getResources().getColor(R.color.textColor_grey_777879) : conf.textColor );

            mainTextView.setVisibility(VISIBLE);
            // The centre view and the null-value view are mutually exclusive, so exactly one of
            // them is visible after each call.
            nullValueTextView.setVisibility(INVISIBLE);
        }
        else
        {
            // 中央の表示がnullの場合
            mainTextView.setVisibility(INVISIBLE);
            nullValueTextView.setVisibility(VISIBLE);
        }

        // 上
        if (conf.upText != null)
        {
            upTextView.setText(conf.upText);
            upTextView.setVisibility(VISIBLE);
        }
        else
        {
            // INVISIBLE keeps the circle layout the same size whether or not the upper or lower
            // text is present.
            upTextView.setVisibility(INVISIBLE);
        }

        // 下
        if (conf.downText != null)
        {
            downTextView.setText(conf.downText);
            downTextView.setVisibility(VISIBLE);
        }
        else
        {
            downTextView.setVisibility(INVISIBLE);
        }

    }


}
