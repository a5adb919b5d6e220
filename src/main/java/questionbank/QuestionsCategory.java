/*
 * Defines the quiz category names as string constants, lists them for display, and maps each one
 * to the asset file that holds its questions. GetAllCategories and GetResourceFileName cover the
 * same 25 names. A name listed by one but missing from the switch would load the default file
 * instead of its own questions. The class holds no state beyond the constants, so
 * QuestionBankRepository creates an instance whenever it needs a lookup.
 */
package questionbank;

import java.util.ArrayList;
import java.util.List;

/**
 * The category constants are instance fields, so reading one needs an instance, as in new
 * QuestionsCategory().Physics.
 */
public final class QuestionsCategory {

    //region getting the list of categories
    
    public final String AfricanCountriesAndCapitals = "African Countries & Capitals";
    /**
     * The display text doubles as the lookup key, since GetResourceFileName matches these exact
     * strings. Each field is final with a literal initializer, so Java treats it as a constant,
     * which is what lets the switch use it as a case label.
     */
    public final String AsianCountriesAndCapitals = "Asian Countries & Capitals";
    public final String EuropeanCountriesAndCapitals = "European Countries & Capitals";
    public final String NorthAmericanCountriesAndCapitals = "North American Countries & Capitals";
    public final String SouthAmericanandOceaniaCountriesAndCapitals = "South American & Oceania Countries & Capitals";
    public final String WorldGeography = "World's Geography";

    public final String Physics = "Physics";
    public final String Chemistry = "Chemistry";
    public final String Biology = "Biology";

    public final String Android = "Android";
    public final String ComputerTechnology = "Computer Technology";
    public final String OperatingSystem = "Operating System";

    public final String Taglines = "Tag Lines";
    public final String Bollywood = "Bollywood";
    public final String GamesAndSports = "Games & Sports";
    public final String FamousPersonalities = "Famous Personalities";

    public final String Inventions = "Inventions";
    public final String ElementsAndMetals = "Elements & Metals";
    public final String Measurements = "Measurements";
    public final String WorldOrganisation = "World's Organisation";

    public final String BooksAndAuthors = "Books & Authors";


    public final String IndianStatesAndCapitals = "Indian States & Capitals";
    public final String IndianHistory = "Indian History";
    public final String IndianCricketers = "Indian Cricketers";
    public final String IndianHonoursAndAwards = "Indian Honours & Awards";


    /**
     * Builds a fresh list on each call, 25 entries in declaration order, so a caller can change it
     * without affecting later calls.
     */
    public List<String> GetAllCategories(){
        List<String> catList = new ArrayList<>();

        catList.add(AfricanCountriesAndCapitals);
        catList.add(AsianCountriesAndCapitals);
        catList.add(EuropeanCountriesAndCapitals);
        catList.add(NorthAmericanCountriesAndCapitals);
        catList.add(SouthAmericanandOceaniaCountriesAndCapitals);
        catList.add(WorldGeography);

        catList.add(Physics);
        catList.add(Chemistry);
        catList.add(Biology);

        catList.add(Android);
        catList.add(ComputerTechnology);
        catList.add(OperatingSystem);

        catList.add(Taglines);
        catList.add(Bollywood);
        catList.add(GamesAndSports);
        catList.add(FamousPersonalities);

        catList.add(Inventions);
        catList.add(ElementsAndMetals);
        catList.add(Measurements);
        catList.add(WorldOrganisation);

        catList.add(BooksAndAuthors);

        catList.add(IndianStatesAndCapitals);
        catList.add(IndianHistory);
        catList.add(IndianCricketers);
        catList.add(IndianHonoursAndAwards);

        return catList;
    }

    //endregion


    //region getting resource file against category

    public String GetResourceFileName(String catName){
        // Default for any name that matches no case; matching is exact and case-sensitive, so
        // "physics" or "Physics " yields "android.txt", the same file as the Android category.
        String resFileName = "android.txt";
        // A null name throws here.
        switch (catName){
            // Each case compares with String.equals; the chosen name is later opened from the
            // app's assets, so it has to match the asset file name exactly.
            case AfricanCountriesAndCapitals:
                resFileName = "african_countriesandcapitals.txt";
                break;
            case AsianCountriesAndCapitals:
                resFileName = "asian_countriesandcapitals.txt";
                break;
            case EuropeanCountriesAndCapitals:
                resFileName = "european_countriesandcapitals.txt";
                break;
            case NorthAmericanCountriesAndCapitals:
                resFileName = "northamerican_countriesandcapitals.txt";
                break;
            case SouthAmericanandOceaniaCountriesAndCapitals:
                resFileName = "southamericanandoceania_countriesandcapitals.txt";
                break;
            case WorldGeography:
                resFileName = "world_geography.txt";
                break;

            case Physics:
                resFileName = "physics.txt";
                break;
            case Chemistry:
                resFileName = "chemistry.txt";
                break;
            case Biology:
                resFileName = "biology.txt";
                break;

            case Android:
                resFileName = "android.txt";
                break;
            case ComputerTechnology:
                resFileName = "comupter_technology.txt";
                break;
            case OperatingSystem:
                resFileName = "operating_system.txt";
                break;

            case Taglines:
                resFileName = "taglines.txt";
                break;
            case Bollywood:
                resFileName = "bollywood.txt";
                break;
            case GamesAndSports:
                resFileName = "gamesandsports.txt";
                break;
            case FamousPersonalities:
                resFileName = "famous_personalities.txt";
                break;

            case Inventions:
                resFileName = "inventions.txt";
                break;
            case ElementsAndMetals:
                resFileName = "elementsandmetals.txt";
                break;
            case Measurements:
                resFileName = "measurements.txt";
                break;
            case WorldOrganisation:
                resFileName = "world_organisations.txt";
                break;

            case BooksAndAuthors:
                resFileName = "booksandauthors.txt";
                break;


            case IndianStatesAndCapitals:
                resFileName = "indian_statesandcapitals.txt";
                break;
            case IndianHistory:
                resFileName = "indian_history.txt";
                break;
            case IndianCricketers:
                resFileName = "indian_cricketers.txt";
                break;
            case IndianHonoursAndAwards:
                resFileName = "indian_honoursandawards.txt";
                break;
        }
        // For any non-null name the result is non-null, since every path either keeps the default
        // or assigns one of the 25 literals.
        return resFileName;
    }

    //endregion

}
