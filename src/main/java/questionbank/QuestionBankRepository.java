/*
 * Loads the questions for one category. QuestionsCategory maps the name to an asset file, which is
 * read line by line into one string. That string is parsed as a JSON object whose "QuestionModel"
 * array yields one QuestionModel per element. Read and parse errors are printed, not thrown.
 */
package questionbank;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import models.QuestionModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuestionBankRepository {

    public List<QuestionModel> GetQestionFromTextFile(Context _context, String catName){
        String json = null;
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        try {
            QuestionsCategory questionsCategory = new QuestionsCategory();
            String catFileName = questionsCategory.GetResourceFileName(catName);
            reader = new BufferedReader(new InputStreamReader(_context.getAssets().open(catFileName)));
            String line;
            // Lines are joined with no separator; valid JSON stays valid because line breaks there
            // are only whitespace.
            while ((line=reader.readLine())!=null){
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            try {
                // reader stays null when opening the asset fails; the exception close then raises
                // is caught below, and parsing goes on with whatever was read.
                reader.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        json = sb.toString();

        // Stays null when the text is not a JSON object holding that array, as with the empty
        // string left by an unreadable file. If an element lacks any of the seven keys, getString
        // throws and the questions parsed before it are returned.
        List<QuestionModel> _quesLst = null;
        JSONObject jsonRootObject = null;
        try {
            jsonRootObject = new JSONObject(json);
            JSONArray jsonArray  = jsonRootObject.getJSONArray("QuestionModel");
            _quesLst = new ArrayList<>();

            for (int j=0; j<jsonArray.length(); j++){
                JSONObject jsonObj  = jsonArray.getJSONObject(j);
                QuestionModel _qm = new QuestionModel();
                _qm.setQuestion(jsonObj.getString("question"));
                _qm.setSubQuestion(jsonObj.getString("subQuestion"));
                _qm.setOptionA(jsonObj.getString("optionA"));
                _qm.setOptionB(jsonObj.getString("optionB"));
                _qm.setOptionC(jsonObj.getString("optionC"));
                _qm.setOptionD(jsonObj.getString("optionD"));
                _qm.setCorrectAnswer(jsonObj.getString("correctAnswer"));
                _quesLst.add(_qm);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _quesLst;
    }
}
